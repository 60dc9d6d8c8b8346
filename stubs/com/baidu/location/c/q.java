// Stand-in for the part of the Baidu location SDK's internal class com.baidu.location.c.q that the
// given com.baidu.location.c.r names: the task type q.a and the hand-over q.access$6400. Nothing
// starts r, so the hand-over does nothing.
package com.baidu.location.c;

class q {

    static class a {
        String g;
        String h;
    }

    static void access$6400(String h, String g) {
    }
}

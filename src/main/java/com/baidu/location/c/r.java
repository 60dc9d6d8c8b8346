package com.baidu.location.c;

class r extends Thread {
	r(final q.a task) {
		this.a_4 = task;
	}

	final q.a a_4;

	@Override
	public void run() {
		super.run();
		// pass the task's values on to q
		q.access$6400(a_4.h, a_4.g);
	}
}

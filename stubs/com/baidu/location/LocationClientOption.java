// Stand-in for the Baidu location SDK's LocationClientOption: settings kept as given (the stand-in
// position does not depend on them).
package com.baidu.location;

public class LocationClientOption {

    private boolean needAddress;
    private String prodName;
    private int scanSpan;
    private String coorType;
    private boolean openGps;
    private LocationMode locationMode;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }
}

/*
 * Gathers a snapshot of device identifiers, network type, user agent, carrier and screen metrics
 * once, in the Context constructor, from utility classes, and carries it as a Parcelable bean.
 * Identifier fields are kept only when their value passes simple sanity checks; otherwise they
 * stay null. writeToParcel and the Parcel constructor handle the same 20 fields in the same order,
 * so adding or moving a field means changing both. Boxed numeric fields go through writeValue and
 * readValue, so a null survives the round trip.
 */
package com.elvetor.yyplat.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.elvetor.yyplat.net.NetConstants;
import com.elvetor.yyplat.util.DeviceInfoUtil;
import com.elvetor.yyplat.util.DimensionUtil;
import com.elvetor.yyplat.util.NetworkUtil2;

public class DeviceDTO implements Parcelable {

    /**
     * Filled from the static NetConstants.clientIp as it stands at construction time, so it is
     * null or stale if that value was not set before.
     */
    private String ip;
    private String androidid;
    private String serialno;//设备编号(部分设备有此编号)
    private String oaid;//OAID
    private String os;
    private String osv;
    private String br;
    private String md;
    //用户使用的网络类型
    private Integer net;
    private String mac;
    //客户端相关信息，如User-Agent
    private String ua;
    private Integer carrier;

    private Integer sw;
    private Integer sh;
    private Double dip;
    private Integer so;//屏幕方向
    private String vendor;
    private Integer deviceType;
    private Integer osType;
    private String imei;

    /**
     * Each DeviceInfoUtil getter is queried again for every check and for the assignment, rather
     * than being read once.
     */
    public DeviceDTO(Context mContext) {
        DisplayMetrics displayMetrics = DimensionUtil.getDisplayMetrics(mContext);

        // The IMEI is kept only when it is non-empty, contains no '-', and is not "unknown" in any
        // letter case. Any other result leaves imei null.
        if (!TextUtils.isEmpty(DeviceInfoUtil.getImei(mContext)) && !DeviceInfoUtil.getImei(mContext).contains("-") && !DeviceInfoUtil.getImei(mContext).equalsIgnoreCase("unknown") && !DeviceInfoUtil.getImei(mContext).equals("")) {
            this.imei = DeviceInfoUtil.getImei(mContext);
        }

        this.ip = NetConstants.clientIp;
        // osType and deviceType are fixed constants here, not read from the device.
        this.osType = 2;
        this.net = NetworkUtil2.getNetType(mContext);
        this.ua = DeviceInfoUtil.getUserAgent(mContext);

        this.carrier = DeviceInfoUtil.getCarrier(mContext);
        this.mac = NetworkUtil2.getMacAddress();

        this.md = DeviceInfoUtil.getModel();

        // The API level is stored as text, for example 30 becomes "30".
        this.os = String.valueOf(DeviceInfoUtil.getOsSdkInt());
        this.osv = DeviceInfoUtil.getOsVersion();

        this.androidid = DeviceInfoUtil.getAndroidId(mContext);
        // The serial number is kept only when it is non-empty and not "unknown", ignoring case.
        if (!TextUtils.isEmpty(DeviceInfoUtil.getSerialNo(mContext))&&!DeviceInfoUtil.getSerialNo(mContext).equalsIgnoreCase("unknown")) {
            this.serialno = DeviceInfoUtil.getSerialNo(mContext);
        }

        // Pixel sizes follow the current orientation, for example 1080 by 2340 in portrait, and
        // density 2.75f becomes 2.75.
        this.sw = displayMetrics.widthPixels;
        this.sh = displayMetrics.heightPixels;
        this.dip = (double) displayMetrics.density;
        // Always 1, whatever the display's current orientation is.
        this.so = 1;

        this.br = DeviceInfoUtil.getBrand();
        this.deviceType = 1;
        this.vendor = DeviceInfoUtil.getVendor();

        this.oaid = DeviceInfoUtil.getOaid();

    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsv() {
        return osv;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public Integer getNet() {
        return net;
    }

    public void setNet(Integer net) {
        this.net = net;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getCarrier() {
        return carrier;
    }

    public void setCarrier(Integer carrier) {
        this.carrier = carrier;
    }

    public String getBr() {
        return br;
    }

    public void setBr(String br) {
        this.br = br;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getOsType() {
        return osType;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public Integer getSw() {
        return sw;
    }

    public void setSw(Integer sw) {
        this.sw = sw;
    }

    public Integer getSh() {
        return sh;
    }

    public void setSh(Integer sh) {
        this.sh = sh;
    }

    public Double getDip() {
        return dip;
    }

    public void setDip(Double dip) {
        this.dip = dip;
    }

    public Integer getSo() {
        return so;
    }

    public void setSo(Integer so) {
        this.so = so;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in DeviceDTO(Parcel). Strings use writeString and
        // boxed numbers use writeValue.
        dest.writeString(this.ip);
        dest.writeString(this.imei);
        dest.writeValue(this.osType);
        dest.writeValue(this.net);
        dest.writeString(this.ua);
        dest.writeValue(this.carrier);
        dest.writeString(this.mac);
        dest.writeString(this.md);
        dest.writeString(this.os);
        dest.writeString(this.osv);
        dest.writeString(this.androidid);
        dest.writeString(this.serialno);
        dest.writeValue(this.sw);
        dest.writeValue(this.sh);
        dest.writeValue(this.dip);
        dest.writeValue(this.so);
        dest.writeString(this.br);
        dest.writeValue(this.deviceType);
        dest.writeString(this.vendor);
        dest.writeString(this.oaid);
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Creator<DeviceDTO> CREATOR = new Creator<DeviceDTO>() {
        @Override
        public DeviceDTO createFromParcel(Parcel source) {
            return new DeviceDTO(source);
        }

        @Override
        public DeviceDTO[] newArray(int size) {
            return new DeviceDTO[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A mismatch shifts every later
     * field, and a wrong cast throws ClassCastException.
     */
    protected DeviceDTO(Parcel in) {
        this.ip = in.readString();
        this.imei = in.readString();
        this.osType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.net = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ua = in.readString();
        this.carrier = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mac = in.readString();
        this.md = in.readString();
        this.os = in.readString();
        this.osv = in.readString();
        this.androidid = in.readString();
        this.serialno = in.readString();
        this.sw = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sh = (Integer) in.readValue(Integer.class.getClassLoader());
        // dip was written as a Double, so its cast differs from the Integer fields around it.
        this.dip = (Double) in.readValue(Double.class.getClassLoader());
        this.so = (Integer) in.readValue(Integer.class.getClassLoader());
        this.br = in.readString();
        this.deviceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.vendor = in.readString();
        this.oaid = in.readString();
    }
}

/*
 * Real-name verification request: the constructor takes the name, ID card number, four image
 * strings, driver ID and two expiry strings.
 */
package com.zenmero.bean.request;

public class RealNameRequestBean {
    public String realname;
    public String idCard;
    public String img1, img2, img3, img4;
    public String driverID;
    public String IDExpired;
    public String driverExpired;

    /**
     * Company name, phone, mail, address, birthday and origin are not set by the constructor and
     * stay null unless assigned afterwards.
     */
    public String compname;
    public String phone;
    public String mail;
    public String IDAddress;
    public String birthday;
    public String origin;


    public RealNameRequestBean(String realname, String idCard, String img1, String img2, String img3,String img4,String driverID,String IDExpired,String driverExpired) {
        this.realname = realname;
        this.idCard = idCard;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;

        this.driverID = driverID;
        this.IDExpired = IDExpired;
        this.driverExpired = driverExpired;
    }
}

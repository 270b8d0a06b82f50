package com.zenmero.bean.request;

public class RoomCarRequestBean {

    //name	姓名	varchar
    //telephone	电话	varchar
    //imgCode	图形验证码	varchar
    public String name;
    public String telephone;
    public String imgCode;


    /**
     * Arguments go name, telephone, image code, and all are stored as given.
     */
    public RoomCarRequestBean(String name, String telephone, String imgCode) {
        this.name = name;
        this.telephone = telephone;
        this.imgCode = imgCode;
    }
}

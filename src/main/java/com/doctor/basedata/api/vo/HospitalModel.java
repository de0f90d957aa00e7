/*
 * A free-form map for the home-page hospital block; its keys are passed on as they are, and
 * setOran_id adds the hospital id under key oran_id.
 */
package com.doctor.basedata.api.vo;

import java.util.HashMap;

/**
 * 首页模板中的医院信息块（hospital_msg 的 attrs），各字段原样同步给机构服务，oran_id 为医院id。
 */
public class HospitalModel extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public void setOran_id(Integer oranId) {
        put("oran_id", oranId);
    }
}

/*
 * Maps service type numbers 2 to 5 to a constant and its description. Lookups scan the constants
 * in order rather than using a map.
 */
package com.tormeria.sysinfocloudserver.enums;

public enum ServiceEnum {
    HOS("在线咨询",2),
    NOS("在线复诊",3),
    HZ("会诊服务",4),
    FZBL("复诊病例",5);


    private String desc;
    private Integer value;

    public static String getDesc(Integer flag) {
        // Null or negative input returns null before the scan.
        if (flag == null || flag < 0) {
            return null;
        }
        for (ServiceEnum item : ServiceEnum.values()) {
            // Integer.equals compares values, so boxed numbers match regardless of instance
            // identity.
            if (flag.equals((item.getValue()))) {
                return item.getDesc();
            }
        }
        // Unmatched values such as 0 or 1 also give null rather than an exception.
        return null;
    }
    /**
     * For example, 4 returns HZ; misses and null input give null, as in getDesc.
     */
    public static ServiceEnum getEnum(Integer flag) {
        if (flag == null || flag < 0) {
            return null;
        }
        for (ServiceEnum item : ServiceEnum.values()) {
            if (flag.equals((item.getValue()))) {
                return item;
            }
        }
        return null;
    }

    ServiceEnum(String desc, Integer value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getValue() {
        return value;
    }
}

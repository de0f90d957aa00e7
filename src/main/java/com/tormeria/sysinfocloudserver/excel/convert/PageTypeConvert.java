/*
 * Reads a string spreadsheet cell as an Integer page type code and writes the code back as a cell.
 * On read, the three labels TYPE_0, TYPE_1 and TYPE_2 map to 0, 1 and 2. On write the integer is
 * wrapped as is, so an exported cell holds the number rather than the label.
 */
package com.tormeria.sysinfocloudserver.excel.convert;

import com.alibaba.excel.converters.Converter;
import com.alibaba.excel.enums.CellDataTypeEnum;
import com.alibaba.excel.metadata.CellData;
import com.alibaba.excel.metadata.GlobalConfiguration;
import com.alibaba.excel.metadata.property.ExcelContentProperty;
import com.tormeria.sysinfocloudserver.utils.StringUtil;

public class PageTypeConvert implements Converter<Integer> {

    private static final String TYPE_0 = "页面跳转";
    private static final String TYPE_1 = "H5";
    private static final String TYPE_2 = "小程序";

    @Override
    public Class supportJavaTypeKey() {
        return Integer.class;
    }

    @Override
    public CellDataTypeEnum supportExcelTypeKey() {
        return CellDataTypeEnum.STRING;
    }

    @Override
    public Integer convertToJavaData(CellData cellData, ExcelContentProperty excelContentProperty, GlobalConfiguration globalConfiguration) throws Exception {
        String pageType = cellData.getStringValue();
        return getPageType(pageType);
    }

    @Override
    public CellData convertToExcelData(Integer value, ExcelContentProperty excelContentProperty, GlobalConfiguration globalConfiguration) throws Exception {
        return new CellData(value);
    }

    /**
     * Exact, case-sensitive matching against the three labels. Empty text and any text matching
     * none of them keep the initial 0, so an unknown label is read the same as TYPE_0. For
     * example, the TYPE_2 label gives 2 and a misspelt label gives 0.
     */
    private Integer getPageType(String pageType){
        Integer type = 0;
        if (StringUtil.isEmpty(pageType)){
            type = 0;
        } else if (TYPE_0.equals(pageType)){
            type = 0;
        } else if (TYPE_1.equals(pageType)){
            type = 1;
        } else if (TYPE_2.equals(pageType)){
            type = 2;
        }

        return type;
    }
}

/*
 * Declares the service label operations: paged listing, saving and updating through the same
 * request type, deleting by a list of ids, a name-duplicate check, fetching a requested number of
 * labels, listing all, bulk import from spreadsheet rows, and mapping ids to id–name pairs.
 */
package com.tormeria.sysinfocloudserver.service.servicelabel;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.GetServiceLabelListReqVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.SaveServiceLabelReqVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelExcelReqVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelExcelRespVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelRepVo;
import com.tormeria.sysinfocloudserver.pojo.entity.servicelabel.ServiceLabelEntity;
import com.tormeria.sysinfocloudserver.utils.LabelVO;

import java.util.List;

public interface ServiceLabelService {
    PageResult<ServiceLabelEntity> getServiceLabelList(GetServiceLabelListReqVo reqVo);

    BaseResponse<String> saveServiceLabel(SaveServiceLabelReqVo reqVo);

    String deleteServiceLabel(List<Long> idLists);

    /**
     * Takes an id alongside the name, so a check can be made for a label other than the one with
     * that id.
     */
    String labelNameIsRepeat(String labelName, Long id);

    List<ServiceLabelEntity> getRandLabel(Integer labelNum);

    List<ServiceLabelRepVo> getAll();

    ServiceLabelExcelRespVo importServiceLabelExcel(List<ServiceLabelExcelReqVo> reqVo);

    BaseResponse<String> uptServiceLabel(SaveServiceLabelReqVo reqVo);

    /**
     * Returns LabelVO pairs holding each label's id and name.
     */
    BaseResponse<List<LabelVO>> listLabelName(List<Long> ids);
}

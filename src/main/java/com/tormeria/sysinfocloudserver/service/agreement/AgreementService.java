package com.tormeria.sysinfocloudserver.service.agreement;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.pojo.entity.agreement.AgreementEntity;
import com.tormeria.sysinfocloudserver.vo.agreement.AgreementQueryReqVo;
import com.tormeria.sysinfocloudserver.vo.agreement.AgreementSaveReqVo;

/**
 * @Description 协议接口
 */
public interface AgreementService {

    /**
     * 保存协议
     *
     * @return
     */
    BaseResponse saveAgreement(AgreementSaveReqVo agreementSaveReqVo);

    /**
     * 修改协议
     *
     * @param agreementEntity
     * @return
     */
    BaseResponse updateAgreement(AgreementEntity agreementEntity);

    /**
     * 逻辑删除协议
     *
     * @param id
     * @return
     */
    BaseResponse deleteAgreement(Integer id);

    /**
     * 获取协议列表
     *
     * @param agreementQueryReqVo
     * @return
     */
    BaseResponse getAgreementList(AgreementQueryReqVo agreementQueryReqVo);
}

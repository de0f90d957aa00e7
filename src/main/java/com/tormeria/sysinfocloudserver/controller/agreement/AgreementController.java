/*
 * Exposes endpoints under /agreement to create, edit, delete and list agreements. Each endpoint
 * hands its request body or id straight to AgreementService and returns that BaseResponse
 * unchanged. Create and edit check their bodies with @Valid. Because no BindingResult parameter is
 * declared, a failed check makes Spring reject the request before the method runs. Delete takes
 * its id as a GET query parameter, while listing uses POST so the query object travels in the
 * body.
 */
package com.tormeria.sysinfocloudserver.controller.agreement;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.pojo.entity.agreement.AgreementEntity;
import com.tormeria.sysinfocloudserver.service.agreement.AgreementService;
import com.tormeria.sysinfocloudserver.vo.agreement.AgreementQueryReqVo;
import com.tormeria.sysinfocloudserver.vo.agreement.AgreementSaveReqVo;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 协议接口
 */
@RequestMapping("/agreement")
@RestController
public class AgreementController {

    @Autowired
    private AgreementService agreementService;

    /**
     * 新增协议
     * @param agreementSaveReqVo
     * @return
     */
    @RequestMapping(value = "/saveAgreement",method = RequestMethod.POST)
    public BaseResponse saveAgreement(@Valid @RequestBody AgreementSaveReqVo agreementSaveReqVo) {
        return agreementService.saveAgreement(agreementSaveReqVo);
    }

    /**
     * 编辑协议
     * @param agreementEntity
     * @return
     */
    @RequestMapping(value = "/updateAgreement",method = RequestMethod.POST)
    public BaseResponse updateAgreement(@Valid @RequestBody AgreementEntity agreementEntity) {
        // The JSON body is bound directly onto AgreementEntity, so its fields map onto the
        // entity's own properties rather than onto a request object.
        return agreementService.updateAgreement(agreementEntity);
    }

    /**
     * 删除协议
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteAgreement",method = RequestMethod.GET)
    public BaseResponse deleteAgreement(@RequestParam("id") Integer id) {
        // The id is required by default, so a request that omits it, or sends a non-numeric value,
        // fails binding before the service is called.
        return agreementService.deleteAgreement(id);
    }

    /**
     * 查询协议列表
     * @param agreementQueryReqVo
     * @return
     */
    @RequestMapping(value = "/getListAgreement",method = RequestMethod.POST)
    public BaseResponse getListAgreement(@RequestBody AgreementQueryReqVo agreementQueryReqVo) {
        // The list query body has no @Valid, so no bean-validation constraints are checked at this
        // layer.
        return agreementService.getAgreementList(agreementQueryReqVo);
    }


}

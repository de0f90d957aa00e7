package com.doctoruser.doctor.client;

import com.doctor.basedata.api.vo.OrganServicePageReqVO;
import com.doctor.basedata.api.vo.OrganServicePageResqVO;
import com.tormeria.framework.response.BaseResponse;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 机构服务管理（远程机构服务）
 */
@FeignClient(name = "doctoruser", contextId = "organServManagerClient")
public interface OrganServManagerClient {

    /**
     * 分页查询医院开通的服务
     */
    @PostMapping("/organServManager/getOrganServiceInfoIteration")
    BaseResponse<OrganServicePageResqVO> getOrganServiceInfoIteration(@RequestBody OrganServicePageReqVO reqVO);
}

package com.doctoruser.doctor.client;

import com.doctor.basedata.api.vo.HospitalModel;
import com.doctor.basedata.api.vo.OrganInfoReqVO;
import com.doctoruser.api.pojo.dto.organization.ListOrganDTO;
import com.tormeria.framework.response.BaseResponse;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 机构信息（远程机构服务）
 */
@FeignClient(name = "doctoruser", contextId = "organizationClient")
public interface OrganizationClient {

    /**
     * 同步首页中的医院信息
     */
    @PostMapping("/organization/syncHomePage")
    BaseResponse<Object> syncHomePage(@RequestBody HospitalModel model);

    /**
     * 按医院id和医院名查询医院列表
     */
    @PostMapping("/organization/selectOrganList")
    BaseResponse<List<OrganInfoReqVO>> selectOrganList(@RequestBody ListOrganDTO dto);
}

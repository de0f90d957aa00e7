/*
 * Serves the label library under /servicelabel. Every endpoint either passes the service's
 * BaseResponse through or wraps a plain service result in BaseResponse.success; the only exception
 * is the import's parse-error branch. The Excel import first parses the upload in readExcel
 * through ServiceLabelInsertExcelUtils, and only hands the parsed rows to the service when parsing
 * succeeds. Bodies marked @Validated are checked by Spring before their handler runs. Since no
 * handler catches exceptions from the service, service failures leave the controller as exceptions
 * rather than error responses.
 */
package com.tormeria.sysinfocloudserver.controller.servicelabel;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.GetServiceLabelListReqVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.SaveServiceLabelReqVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelExcelReqVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelExcelRespVo;
import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelRepVo;
import com.tormeria.sysinfocloudserver.pojo.entity.servicelabel.ServiceLabelEntity;
import com.tormeria.sysinfocloudserver.service.servicelabel.ServiceLabelService;
import com.tormeria.sysinfocloudserver.utils.LabelVO;
import com.tormeria.sysinfocloudserver.utils.ServiceLabelInsertExcelUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@Api(tags = "标签库管理API")
@RequestMapping(value = "/servicelabel", produces = "application/json;charset=UTF-8")
public class ServiceLabelController {

    /**
     * Used only by readExcel, to record parse failures.
     */
    private static final Logger log = LoggerFactory.getLogger(ServiceLabelController.class);

    @Autowired
    private ServiceLabelService serviceLabelService;

    @PostMapping("/getServiceLabelList")
    @ApiOperation(value = "分页获取标签列表")
    public BaseResponse<PageResult<ServiceLabelEntity>> getServiceLabelList(@RequestBody @Validated GetServiceLabelListReqVo getServiceLabelListReqVo) {
        // The service returns a bare PageResult, and the controller wraps it as a success
        // response.
        PageResult<ServiceLabelEntity> serviceLabelList = serviceLabelService.getServiceLabelList(getServiceLabelListReqVo);
        return BaseResponse.success(serviceLabelList);
    }

    @PostMapping("/saveServiceLabel")
    @ApiOperation(value = "新增标签")
    public BaseResponse<String> saveServiceLabel(@RequestBody @Validated SaveServiceLabelReqVo serviceLabelReqVo) {
        // Save and update share SaveServiceLabelReqVo, so any difference between inserting and
        // modifying lies in the service method called.
        return serviceLabelService.saveServiceLabel(serviceLabelReqVo);
    }

    @PostMapping("/uptServiceLabel")
    @ApiOperation(value = "修改标签")
    public BaseResponse<String> uptServiceLabel(@RequestBody @Validated SaveServiceLabelReqVo saveServiceLabelReqVo) {
        return serviceLabelService.uptServiceLabel(saveServiceLabelReqVo);
    }

    @GetMapping("/deleteServiceLabel")
    @ApiOperation(value = "批量或单个删除标签")
    public BaseResponse<String> deleteServiceLabel(@RequestParam("labelIdList") List<Long> labelIdList) {
        // The ids are bound from a query parameter; Spring splits a comma-separated value such as
        // labelIdList=3,7 into [3, 7]. Whatever string the service returns is wrapped as success.
        String ret = serviceLabelService.deleteServiceLabel(labelIdList);
        return BaseResponse.success(ret);
    }

    @GetMapping("/labelNameIsRepeat")
    @ApiOperation(value = "标签是否重名")
    public BaseResponse<String> labelNameIsRepeat(@RequestParam("labelName") String labelName, @RequestParam(value = "id", required = false) Long id) {
        // id is optional and reaches the service as null when omitted. The service's string answer
        // is always wrapped as success, so the outcome of the name check is carried in the data,
        // not in the response status.
        String ret = serviceLabelService.labelNameIsRepeat(labelName, id);
        return BaseResponse.success(ret);
    }

    @GetMapping("getRandServiceLabel")
    @ApiOperation(value = "查询指定条数随机数据")
    public BaseResponse<List<ServiceLabelEntity>>getRandServiceLabel(@RequestParam("num")Integer num){
        // num is required, and its range is not checked here but left to the service.
        List<ServiceLabelEntity> serviceLabelEntityList=serviceLabelService.getRandLabel(num);
        return BaseResponse.success(serviceLabelEntityList);
    }

    @GetMapping("/getAll")
    @ApiOperation(value = "查询所有可用标签")
    public BaseResponse<List<ServiceLabelRepVo>> getAll() {
        List<ServiceLabelRepVo> labelServiceAll = serviceLabelService.getAll();
        return BaseResponse.success(labelServiceAll);
    }

    @PostMapping("/importServiceLabelExcel")
    @ApiOperation(value = "批量导入标签")
    public BaseResponse<ServiceLabelExcelRespVo> importServiceLabelExcel(MultipartFile excelFile) {

        // readExcel returns null when parsing fails, and that is answered as a parse error.
        List<ServiceLabelExcelReqVo> serviceLabelExcelReqVoList = readExcel(excelFile);
        if (null == serviceLabelExcelReqVoList) {
            return BaseResponse.error("Excel解析报错");
        }
        // This is reached only after a successful parse; an empty parsed list is still passed to
        // the service.
        ServiceLabelExcelRespVo serviceLabelExcelRespVo = serviceLabelService.importServiceLabelExcel(serviceLabelExcelReqVoList);
        return BaseResponse.success(serviceLabelExcelRespVo);
    }

    private List<ServiceLabelExcelReqVo> readExcel(MultipartFile excelFile) {
        // Starts as null so that a caught exception leaves null as the failure signal for the
        // caller.
        List<ServiceLabelExcelReqVo> serviceLabelExcelReqVoList = null;
        try {
            serviceLabelExcelReqVoList = ServiceLabelInsertExcelUtils.readExcel(excelFile);
        } catch (Exception e) {
            // The exception is logged twice, once with its stack trace and once with only its
            // message. It is then swallowed, and the caller answers the null as a parse error.
            log.error("出现异常:" + e.getMessage(), e);
            log.info("Excel解析报错:{}", e.getMessage());
        }
        return serviceLabelExcelReqVoList;
    }

    @PostMapping("/listLabelName")
    @ApiOperation("获取标签名")
    public BaseResponse<List<LabelVO>> listLabelName(@RequestBody List<Long> labelIds) {
        // The body is a JSON array of label ids, for example [1, 2], and the service's
        // BaseResponse is returned as is.
        return serviceLabelService.listLabelName(labelIds);
    }
}

package com.tormeria.sysinfocloudserver.service.form;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.vo.GetPageFormServiceReqVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormServiceRespVO;
import com.tormeria.sysinfocloudserver.vo.InsertFormServiceReqVO;
import com.tormeria.sysinfocloudserver.vo.UpdateFormServiceReqVO;

/**
 * 表单service服务 Service 接口
 */
public interface FormServiceService {

    /**
     * 新增表单service 管理员添加
     *
     * @param insertFormServiceReqVO 表单model vo
     * @return 编号
     */
    BaseResponse<String> addFormService(InsertFormServiceReqVO insertFormServiceReqVO);


    /**
     * 获取表单model信息
     *
     * @param id id
     * @return 表单model
     */
    BaseResponse<GetPageFormServiceRespVO>  getFormServiceEntity(Long id);

    /**
     * 修改表单内容
     *
     * @param updateFormServiceReqVO 配置表单信息 vo
     */
    BaseResponse<String> updateFormService(UpdateFormServiceReqVO updateFormServiceReqVO);


    /**
     * 获取模板表单列表
     *
     * @param getPageFormServiceReqVO 表单查询参数
     * @return 分页表单信息
     */
    BaseResponse<PageResult<GetPageFormServiceRespVO>>  getPageFormService(GetPageFormServiceReqVO getPageFormServiceReqVO);


    /**
     * 逻辑删除表单 用status: 0 启用 1不启用 表示即可
     *
     *  @param id 表单id
     */

    BaseResponse<String> deleteFormService(Long id);

    /**
     * 根据用户id获取是否存在该表单
     * @param formName
     * @param organId
     * @return
     */
    BaseResponse<GetPageFormServiceRespVO> getFormByName(String formName, Long organId);
}

package com.tormeria.sysinfocloudserver.service.form;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.vo.FormContentVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormContentReqVO;
import com.tormeria.sysinfocloudserver.vo.GetPageFormContentRespVO;
import com.tormeria.sysinfocloudserver.vo.InsertFormContentReqVO;

/**
 * 表单内容服务 Service 接口
 */
public interface FormContentService {

    /**
     * 新增表单内容 管理员添加
     *
     * @param insertFormContentReqVO 表单内容 vo
     * @return 编号
     */
    BaseResponse<String> addFormContent(InsertFormContentReqVO insertFormContentReqVO);

    /**
     * 获取所有表单内容
     * @param getPageFormContentReqVO
     * @return
     */
    BaseResponse<PageResult<GetPageFormContentRespVO>> getPageFormContentList(GetPageFormContentReqVO getPageFormContentReqVO);


    /**
     * 插入表单内容 ,problem: 模板端填写表单内容
     * @param formContentVO
     * @return
     */
    BaseResponse<String> insertFormContent(FormContentVO formContentVO);
}

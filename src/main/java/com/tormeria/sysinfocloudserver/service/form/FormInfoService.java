package com.tormeria.sysinfocloudserver.service.form;

import com.tormeria.framework.page.PageResult;
import com.tormeria.sysinfocloudcommon.vo.form.FindFormInfoDetailResVo;
import com.tormeria.sysinfocloudserver.exception.FormException;
import com.tormeria.sysinfocloudserver.vo.EditFormReqVo;
import com.tormeria.sysinfocloudserver.vo.FormIdVo;
import com.tormeria.sysinfocloudserver.vo.GetPageMgrFormListReqVo;
import com.tormeria.sysinfocloudserver.vo.GetPageMgrFormListResVo;
import com.tormeria.sysinfocloudserver.vo.GetPatientFormListResVo;
import com.tormeria.sysinfocloudserver.vo.IncreaseFormReqVo;
import com.tormeria.sysinfocloudserver.vo.UpdateFormStatusReqVo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 表单信息表 Service 接口
 *
 */
@Service
public interface FormInfoService {

	/**
	 * 获取后台页面显示的表单列表
	 *
	 * @param reqVo
	 * @return
	 */
	PageResult<GetPageMgrFormListResVo> getPageMgrFormList(GetPageMgrFormListReqVo reqVo);

	/**
	 * 查询表单详情
	 *
	 * @param formId
	 * @return
	 */
	FindFormInfoDetailResVo findFormInfoDetail(Long formId);

	/**
	 * 依据表单id更新
	 *
	 * @param reqVo
	 */
	void updateFormById(UpdateFormStatusReqVo reqVo);

	/**
	 * 根据表单id删除表单
	 *
	 * @param formIdVo
	 */
	void deleteFormById(FormIdVo formIdVo);

	/**
	 * 添加表单
	 *
	 * @param reqVo
	 * @throws FormException
	 */
	Long addForm(IncreaseFormReqVo reqVo) throws FormException;

	/**
	 * 获取前端页面显示的表单列表
	 *
	 * @param appCode
	 * @return
	 */
	List<GetPatientFormListResVo> getPatientFormList(String appCode,String formTypeName, String formName);

	/**
	 * 依据表单id更新
	 *
	 * @param editFormReqVo
	 */

	String editFormById(EditFormReqVo editFormReqVo) throws FormException;
}

package com.tormeria.sysinfocloudserver.service.form;

import com.tormeria.sysinfocloudserver.exception.FormTypeException;
import com.tormeria.sysinfocloudserver.vo.AddFormTypeReqVo;
import com.tormeria.sysinfocloudserver.vo.DeleteFormTypeReqVo;
import com.tormeria.sysinfocloudserver.vo.GetFormTypeListResVo;
import com.tormeria.sysinfocloudserver.vo.UpdateFormTypeNameReqVo;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 表单类型一级列表 Service 接口
 */
@Service
public interface FormTypeService {

	/**
	 * 添加一级表单类型
	 *
	 * @param reqVo
	 * @return
	 */
	Long addFormType(AddFormTypeReqVo reqVo) throws FormTypeException;

	/**
	 * 依据一级列表id删除一级列表内容
	 *
	 * @param deleteFormTypeReqVo
	 */

	void deleteFormType(DeleteFormTypeReqVo deleteFormTypeReqVo) throws FormTypeException;

	/**
	 * 依据一级列表id更新表单类型名称
	 *
	 * @param updateFormTypeNameReqVo
	 */
	void updateFormTypeNameById(UpdateFormTypeNameReqVo updateFormTypeNameReqVo) throws FormTypeException;

	/**
	 * 获取一级表单类型列表
	 *
	 * @param appCode
	 * @param searchParam
	 * @return
	 */
	List<GetFormTypeListResVo> GetFormTypeList(String appCode, String searchParam);

}

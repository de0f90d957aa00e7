/*
 * MyBatis mapper for form info records: primary-key CRUD, updates and deletes by id, and list
 * queries filtered by app code, type, name and status.
 */
package com.tormeria.sysinfocloudserver.mapper.form;

import com.tormeria.sysinfocloudserver.entity.FormInfoEntity;
import com.tormeria.sysinfocloudserver.vo.UpdateFormStatusReqVo;
import com.github.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * description: FormInfoMapper <br>
 */
@Mapper
public interface FormInfoMapper {
    int insert(FormInfoEntity record);

    int insertSelective(FormInfoEntity record);

    /**
     * MyBatis returns null when no row has this id.
     */
    FormInfoEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(FormInfoEntity record);

    int updateByPrimaryKey(FormInfoEntity record);

    /**
     * 根据表单id 修改表单
     * @param reqVo
     */
    void updateFormById(UpdateFormStatusReqVo reqVo);

    /**
     * The id list is bound as "ids" for the mapped statement to iterate, with status and
     * formStatus bound as separate values.
     */
    void deleteFormById(@Param("ids") List<Long> ids, @Param("status") Integer status ,@Param("formStatus") Integer formStatus);

    List<FormInfoEntity> selectByAppCodeAndFormType(
            @Param("appCode")String appCode,
            @Param("formTypeName")String formTypeName,
            @Param("formName") String formName,
            @Param("STATUS") Integer status,
            @Param("FORM_STATUS") Integer formStatus
    );

    /**
     * 根据app和状态获取表单
     */
    List<FormInfoEntity> selectByStatusAndAppcode(@Param("status") Integer status,@Param("appCode") String appCode);

    /**
     * 表单名称搜索
     * @param appCode
     * @param searchName
     * @return
     */
    Page<FormInfoEntity> selectFormInfoListByNameOrId(@Param("appCode") String appCode, @Param("searchParam") String searchName, @Param("status") Integer status);
}

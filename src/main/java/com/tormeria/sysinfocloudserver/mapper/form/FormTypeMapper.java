package com.tormeria.sysinfocloudserver.mapper.form;

import com.tormeria.sysinfocloudserver.entity.FormTypeEntity;
import com.tormeria.sysinfocloudserver.vo.GetFormTypeListResVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 表单分类信息
 * </p>
 *
 */
@Mapper
public interface FormTypeMapper {
    /**
     * This removes by key. The 删除分类 operation instead goes through updateStatusById with a status
     * value.
     */
    int deleteByPrimaryKey(Long id);

    int insert(FormTypeEntity record);

    int insertSelective(FormTypeEntity record);

    /**
     * Returns null when no row has this id, as MyBatis does for an empty single-row select.
     */
    FormTypeEntity selectByPrimaryKey(Long id);

    /**
     * 编辑表单分类
     * @param record
     * @return
     */
    int updateByPrimaryKeySelective(FormTypeEntity record);

    int updateByPrimaryKey(FormTypeEntity record);

    /**
     * 根据名称查
     * @param appCode
     * @param formTypeName
     * @param status
     * @return
     */
    FormTypeEntity selectByAppCodeAndNameAndStatus(@Param("appCode")String appCode, @Param("formTypeName")String formTypeName,@Param("status") Integer status);

    /**
     * 删除分类
     * @param formTypeId
     */
    void updateStatusById(@Param("formTypeId")Long formTypeId,@Param("status") Integer status);


    /**
     * 根据app表单名称和分类分结果拿id
     * @param appCode
     * @param formTypeName
     * @param status
     * @return
     */
    Long selectIdByAppCodeAndFormTypeNameAndStatus(@Param("appCode") String appCode, @Param("formTypeName") String formTypeName, @Param("status") Integer status);

    /**
     * 根据id修改表单分类名称
     * @param formTypeId
     * @param formTypeName
     */
    void updateFormTypeNameById(@Param("formTypeId") Long formTypeId, @Param("formTypeName") String formTypeName);

    /**
     * 获取表单分类列表
     * @param appCode
     * @param status
     * @param searchParam
     * @return
     */
    List<GetFormTypeListResVo> selectByAppCodeOrIdOrformTypeName(@Param("appCode") String appCode, @Param("status") Integer status, @Param("searchParam") String searchParam );
}

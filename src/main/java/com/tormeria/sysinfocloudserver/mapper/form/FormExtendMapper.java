/*
 * MyBatis mapper for form extension records: primary-key CRUD plus a lookup by app code.
 */
package com.tormeria.sysinfocloudserver.mapper.form;

import com.tormeria.sysinfocloudserver.entity.FormExtendEntity;
import com.tormeria.sysinfocloudserver.vo.FormExtendVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FormExtendMapper {
    /**
     * The int results are affected-row counts, as MyBatis returns for delete, insert and update
     * statements.
     */
    int deleteByPrimaryKey(Long id);

    int insert(FormExtendEntity record);

    int insertSelective(FormExtendEntity record);

    FormExtendEntity selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(FormExtendEntity record);

    int updateByPrimaryKey(FormExtendEntity record);

    /**
     * Yields view objects, not entities; no matching rows gives an empty list.
     */
    List<FormExtendVO> selectByAppCode(@Param("appCode") String appCode);

}

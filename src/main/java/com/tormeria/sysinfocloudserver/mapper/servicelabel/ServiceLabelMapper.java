/*
 * Plain MyBatis mapper for service labels, with no BaseMapper, so every insert, update, delete and
 * lookup it offers is declared here, each one keyed by id, name or status.
 */
package com.tormeria.sysinfocloudserver.mapper.servicelabel;

import com.tormeria.sysinfocloudcommon.vo.servicelabel.ServiceLabelRepVo;
import com.tormeria.sysinfocloudserver.pojo.entity.servicelabel.ServiceLabelEntity;
import com.tormeria.sysinfocloudserver.utils.LabelVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ServiceLabelMapper {
    ServiceLabelEntity selectByPrimaryKey(Long id);

    int deleteByPrimaryKey(Long id);

    int insert(ServiceLabelEntity record);

    int insertSelective(ServiceLabelEntity record);

    int updateByPrimaryKeySelective(ServiceLabelEntity record);

    int updateByPrimaryKey(ServiceLabelEntity record);

    List<ServiceLabelEntity> selectListByName(String name);

    /**
     * The name and id are both bound by name, so the statement can use them together in a single
     * condition.
     */
    ServiceLabelEntity selectByName(@Param(value = "name") String name, @Param(value = "id") Long id);

    ServiceLabelEntity selectByNameAndStatus(@Param(value = "name") String name, @Param(value = "id")Long id
            , @Param(value = "status") int status);

    /**
     * The ids are bound as labelIds, so the statement can iterate over the list, and it takes no
     * status argument.
     */
    void updateStatusByIds(@Param(value = "labelIds") List<Long> labelIds);

    /**
     * The single unnamed int is the only value passed to the statement and sets how many rows it
     * is asked for.
     */
    List<ServiceLabelEntity> selectRandServiceLabel(int num);

    void updateStatusById(@Param(value = "id") Long id, @Param(value = "status") int status);

    /**
     * Returns the common-module ServiceLabelRepVo rather than the entity, filtered by the bound
     * status.
     */
    List<ServiceLabelRepVo> selectAll(@Param(value = "status") int status);

    /**
     * Looks up labels by the bound labelIds list and maps them to LabelVO.
     */
    List<LabelVO> listLabelName(@Param(value = "labelIds") List<Long> labelIds);
}

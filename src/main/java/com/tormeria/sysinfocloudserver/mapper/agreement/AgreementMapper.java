/*
 * MyBatis-Plus mapper for agreement rows: BaseMapper supplies the CRUD methods and one list query
 * is added.
 */
package com.tormeria.sysinfocloudserver.mapper.agreement;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.agreement.AgreementEntity;
import com.tormeria.sysinfocloudserver.vo.agreement.AgreementQueryReqVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 协议表 Mapper 接口
 * </p>
 */
@Mapper
public interface AgreementMapper extends BaseMapper<AgreementEntity> {
    /**
     * With no SQL annotation, MyBatis binds this to a mapped statement with the same id.
     */
    List<AgreementEntity> getListAgreement(AgreementQueryReqVo agreementQueryReqVo);
}

/*
 * Manages agreement records with four operations: save, update, delete and list. Save and update
 * first call isUnique to reject a duplicate combination of hospital, agreement type and agreement
 * code. Save builds a new entity from the request, update writes the given entity by its id, and
 * delete and list pass straight through to the mapper.
 */
package com.tormeria.sysinfocloudserver.service.impl.agreement;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.sysinfocloudserver.mapper.agreement.AgreementMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.agreement.AgreementEntity;
import com.tormeria.sysinfocloudserver.service.agreement.AgreementService;
import com.tormeria.sysinfocloudserver.vo.agreement.AgreementQueryReqVo;
import com.tormeria.sysinfocloudserver.vo.agreement.AgreementSaveReqVo;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgreementServiceImpl implements AgreementService {

    @Autowired
    private AgreementMapper mapper;

    @Override
    public BaseResponse saveAgreement(AgreementSaveReqVo agreementSaveReqVo) {

        // isUnique returns true only when no row has this hospital, type and code. False means a
        // duplicate exists, so nothing is inserted.
        Boolean flag = isUnique(agreementSaveReqVo.getHospitalId(), agreementSaveReqVo.getAgreementType(), agreementSaveReqVo.getAgreementCode(), null);
        if(!flag){
            return BaseResponse.error("当前医院"+agreementSaveReqVo.getAgreementName()+"已存在");
        }
        AgreementEntity agreementEntityNew = new AgreementEntity();
        // Copies each request property onto the new entity when a property of the same name and a
        // compatible type exists there; entity fields with no match in the request stay at their
        // defaults.
        BeanUtils.copyProperties(agreementSaveReqVo,agreementEntityNew);
        mapper.insert(agreementEntityNew);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse updateAgreement(AgreementEntity agreementEntity) {

        // Uses the same duplicate check as save, run against the values being written, leaving out
        // the row being edited.
        Boolean flag = isUnique(agreementEntity.getHospitalId(), agreementEntity.getAgreementType(), agreementEntity.getAgreementCode(), agreementEntity.getId());
        if(!flag){
            return BaseResponse.error("当前医院"+agreementEntity.getAgreementName()+"已存在");
        }
        mapper.updateById(agreementEntity);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse deleteAgreement(Integer id) {

        // Returns success whether or not a row with this id existed.
        mapper.deleteById(id);
        return BaseResponse.success();
    }

    @Override
    public BaseResponse getAgreementList(AgreementQueryReqVo agreementQueryReqVo) {

        // The request object goes to the mapper's own query unchanged, and the full result is
        // returned without paging.
        List<AgreementEntity> list = mapper.getListAgreement(agreementQueryReqVo);
        return BaseResponse.success(list);
    }

    /**
     * 返回 true 表示除 id 外不存在相同医院、类型和编码的协议
     */
    private Boolean isUnique(String hospitalId,Integer agreementType,String agreementCode,Integer id){
        // Starts as false and becomes true only when the lookup below finds nothing.
        Boolean flag = false;

        QueryWrapper<AgreementEntity> queryWrapper = new QueryWrapper<>();
        AgreementEntity agreementEntity = new AgreementEntity();
        agreementEntity.setHospitalId(hospitalId);
        agreementEntity.setAgreementCode(agreementCode);
        agreementEntity.setAgreementType(agreementType);
        // The entity's hospital, code and type values become the equality conditions of the query.
        queryWrapper.setEntity(agreementEntity);
        // The exclusion is added only for a non-null id. Save passes null, so every row is
        // checked. Update passes its own id, so editing row 5 without changing its code finds only
        // row 5, drops it, and reports unique.
        queryWrapper.ne(id != null, "id", id);

        // selectOne expects at most one match; if more than one row matches, the call raises an
        // error instead of returning a row.
        AgreementEntity agreementEntityOld = mapper.selectOne(queryWrapper);
        // An empty result here means no other row holds the combination.
        if(ObjectUtils.isEmpty(agreementEntityOld)){
            flag = true;
        }
        return flag;
    }
}

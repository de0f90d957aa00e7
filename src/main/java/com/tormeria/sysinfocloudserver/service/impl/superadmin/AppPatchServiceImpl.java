/*
 * Stores and reads app patch records through AppPatchMapper, giving each new record a generated
 * UUID and answering version lookups with a zero-patch placeholder when nothing is stored.
 */
package com.tormeria.sysinfocloudserver.service.impl.superadmin;

import com.tormeria.sysinfocloudserver.mapper.superadmin.AppPatchMapper;
import com.tormeria.sysinfocloudserver.pojo.entity.superadmin.AppPatchInfoEntity;
import com.tormeria.sysinfocloudserver.service.superadmin.AppPatchService;
import com.tormeria.sysinfocloudserver.utils.UniqueKeyGenerator;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppPatchServiceImpl implements AppPatchService {

    @Autowired
    private AppPatchMapper appPatchMapper;


    @Override
    public Integer addOne(AppPatchInfoEntity appPatchInfoEntity) {
        // Any uuid the caller set is overwritten before the insert, and the mapper's result is
        // returned as is.
        appPatchInfoEntity.setUuid(UniqueKeyGenerator.generateUUID());
        return appPatchMapper.insertOne(appPatchInfoEntity);
    }

    @Override
    public List<AppPatchInfoEntity> getAll() {
        return appPatchMapper.selectAll();
    }

    @Override
    public AppPatchInfoEntity getByVersionNum(String versionNum) {
        AppPatchInfoEntity appPatchInfoEntity = appPatchMapper.selectByVersionNum(versionNum);
        // A miss returns a new unsaved entity holding the requested version and patch number 0, so
        // callers never receive null.
        if (appPatchInfoEntity == null) {
            appPatchInfoEntity = new AppPatchInfoEntity();
            appPatchInfoEntity.setVersionNum(versionNum);
            appPatchInfoEntity.setPatchNum(0);
        }
        return appPatchInfoEntity;
    }
}

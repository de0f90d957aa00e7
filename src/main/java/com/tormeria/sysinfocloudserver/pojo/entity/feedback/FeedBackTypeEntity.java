/*
 * Lombok data entity for a feedback type that holds an owner and a type name on top of BaseEntity.
 * Its constructor fills in defaults so new instances have no null fields.
 */
package com.tormeria.sysinfocloudserver.pojo.entity.feedback;

import com.tormeria.framework.model.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)

/**
 * <p>
 *      反馈意见类型
 * </p>
 */
public class FeedBackTypeEntity extends BaseEntity {



    /**
     * 所有者
     */
    private String ovner;

    /**
     * 类型名称
     */
    private String typeName;



    /**
     * status is inherited from BaseEntity, and it is set to 1 here. Both strings start out empty
     * rather than null, and equality skips BaseEntity fields because callSuper is false.
     */
    public FeedBackTypeEntity() {
        this.status = 1;
        this.ovner = "";
        this.typeName = "";

    }
}

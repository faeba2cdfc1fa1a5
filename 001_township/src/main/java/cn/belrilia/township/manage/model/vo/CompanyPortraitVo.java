/*
 * Serializable set of yes/no flags for one company, covering declaration, health examination,
 * inspection, training, three-simultaneous, protective equipment, warning signs and health files,
 * plus its name and address.
 */
package cn.belrilia.township.manage.model.vo;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CompanyPortraitVo implements Serializable {

    private static final long serialVersionUID = -7645958868145018962L;

    private String name;

    private String address;

    /**
     * 是否申报
     */
    private Boolean declare;
    /**
     * 是否体检
     */
    private Boolean physicalExamination;
    /**
     * 是否检查
     */
    private Boolean check;
    /**
     * 是否培训
     */
    private Boolean training;
    private Boolean trainingZ;
    private Boolean trainingM;
    /**
     * 是否“三同时”
     */
    private Boolean threeSimultaneous;
    /**
     * 是否有防护设备
     */
    private Boolean protectEquip;
    /**
     * 是否警示标识管理
     */
    private Boolean warnSignManage;
    /**
     * 是否有健康管理档案
     */
    private Boolean healthManageFiles;
}

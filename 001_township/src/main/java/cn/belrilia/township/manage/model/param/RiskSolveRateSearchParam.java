package cn.belrilia.township.manage.model.param;

import cn.belrilia.common.framework.jqgrid.JqGridParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 自定义查询处理
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RiskSolveRateSearchParam extends JqGridParam {
    //查询者的行政区域
    private Long areaId;
    //查询者行政区域的上级ID
    private Long areaPid;
    //查询者行政区域等级
    private Integer areaLevel;
    //查询行政区域ID
    private Long searchAreaId;
    //查询行政区域等级
    private Integer searchAreaLevel;
    //之前查询条件所选择的层级和当前查询选择的是否相同
    private Boolean selectFlag = false;
    //查询类型:true:补充级查询；false:下级查询
    private Boolean cityLevel;
    //是否导出
    private Boolean isExport = false;
    //企业风险事件批次
    private String batchNo;

    //请求类型,类型为1则是查询集合，为2则是查询总数
    private Integer sortType = 1;

    /**
     * 系统部署来源
     */
    private Byte systemDeploymentSource;

    //是否属于防城油田
    private Integer isFcyth;
    //是否属于防城重点产业企业
    private Integer isFcImportanceCompany;
}

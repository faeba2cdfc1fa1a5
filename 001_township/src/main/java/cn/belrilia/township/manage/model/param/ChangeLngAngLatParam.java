/*
 * Describes one coordinate change for a building, given by cid and found during a patrol: its old
 * and new longitude and latitude as strings, plus the patrol file and the operator id.
 */
package cn.belrilia.township.manage.model.param;

import lombok.Data;

@Data
public class ChangeLngAngLatParam {

    private static final long serialVersionUID = -6985737957477732610L;

    /**
     * 经纬度变更id
     */
    private Long changeInfoId;

    /**
     * cid 楼栋
     */
    private Long cid;

    /**
     * 巡检id
     */
    private Long patrolId;

    /**
     * 旧经度
     */
    private String oldLng;

    /**
     * 旧纬度
     */
    private String oldLat;

    /**
     * 新经度
     */
    private String newLng;

    /**
     * 新纬度
     */
    private String newLat;

    /**
     * 巡检文件
     */
    private String patrolFile;


    /**
     * 操作人id
     */
    private Long operateId;
}

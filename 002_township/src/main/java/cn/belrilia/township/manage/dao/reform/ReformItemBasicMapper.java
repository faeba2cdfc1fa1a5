package cn.belrilia.township.manage.dao.reform;

import cn.belrilia.modules.health.entity.work.reform.ReformItemBasic;
import cn.belrilia.township.manage.model.param.ReformParam;
import cn.belrilia.township.manage.model.vo.CompanyPortraitVo;
import cn.belrilia.township.manage.model.vo.ReformDetailVo;
import cn.belrilia.township.manage.model.vo.ReformItemSource;
import cn.belrilia.township.manage.model.vo.ReformRecordDetailVo;
import cn.belrilia.township.manage.model.vo.ReformStasticsVo;
import cn.belrilia.township.manage.model.vo.ReformVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolOverdueInformationVo;
import cn.belrilia.township.manage.model.vo.company.CompanyRiskNotificationItemVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Entity cn.belrilia.modules.health.entity.work.reform.ReformItemBasic
 */
public interface ReformItemBasicMapper {

    /**
     * 当前年度待整改问题列表
     *
     * @param reformItemSourceId 如果有，精确id查，来源一样的条目
     * @param status             整改状态：0-待整改；1-已整改
     * @param areaId
     * @param level
     * @return
     */
    List<ReformVo> getReformList(@Param("reformItemSourceId") Long reformItemSourceId, @Param("status") Byte status
            , @Param("areaId") Long areaId, @Param("level") Byte level);

    /**
     * 往期整改问题包括但不限于待整改、已整改、复查
     * <p>
     * true: status <= 2
     *
     * @param reformItemSourceId
     * @param areaId
     * @param level
     * @return
     */
    List<ReformVo> getPastReformList(@Param("reformItemSourceId") Long reformItemSourceId, @Param("areaId") Long areaId
            , @Param("level") Byte level);

    /**
     * 当前年度待整改问题列表
     * score > 60
     *
     * @param cid    当前用户的cid
     * @param status 整改状态：0-待整改；1-已整改
     * @return
     */
    List<ReformVo> getReformListByCid(@Param("cid") Long cid, @Param("status") Byte status);

    /**
     * 必须对单位进行限制 只查出未整改和已整改 （status <= 1），并过滤status = 2
     * <p>
     * 往期整改问题包括但不限于待整改、已整改、复查
     * <p>
     * true: status <= 1
     *
     * @param reformItemSourceId
     * @param cid
     * @return
     */
    List<ReformVo> getPastReformListByCid(@Param("reformItemSourceId") Long reformItemSourceId, @Param("cid") Long cid);


    /**
     * 某条问题整改详情
     *
     * @param reformId 整改明细表的id
     * @return
     */
    ReformDetailVo getReform(@Param("reformId") Long reformId);

    /**
     * 某条问题整改详情
     *
     * @param reformRecordId 整改明细记录的id
     * @return
     */
    ReformRecordDetailVo getReformRecord(@Param("reformRecordId") Long reformRecordId);


    /**
     * 获取整改信息列表 - 分页
     *
     * @param param 参数
     * @return
     */
    @Deprecated
    List<ReformVo> getReformListData(ReformParam param);

    /**
     * 获取整改信息列表 - 不分页
     *
     * @param param 参数
     * @return
     */
    List<ReformVo> getReformListDataV2(ReformParam param);

    /**
     * Iterates reformIdList in the SQL; an empty or null list must be handled in the XML or by the
     * caller.
     */
    List<ReformVo> getMaxTime(@Param("reformIdList") List<Long> reformIdList);

    /**
     * year is a primitive int here but a boxed Integer in the area-level statistics, so only the
     * area queries can take null.
     */
    ReformStasticsVo getReformStatisticsByCid(@Param("cid") Long cid, @Param("year") int year);

    /**
     * Boxed result, so the count is null when the SQL returns no row.
     */
    Integer getReformRiskNum(@Param("cid") Long cid, @Param("year") int year);

    /**
     * 某来源问题的整改统计
     *
     * @param reformItemSourceId 整改问题来源id
     * @return
     */
    ReformStasticsVo getReformStatistics(@Param("reformItemSourceId") Long reformItemSourceId);


    /**
     * Area statistics; level sets how areaId is matched, and year may be null.
     */
    ReformStasticsVo getReformStatisticsByAreaId(@Param("areaId") Long areaId
            , @Param("level") Byte level
            , @Param("year") Integer year);

    /**
     * Home page statistics with the same area, level and year arguments as
     * getReformStatisticsByAreaId.
     */
    ReformStasticsVo getHomeStatisticsByAreaId(@Param("areaId") Long areaId
            , @Param("level") Byte level
            , @Param("year") Integer year);


    /**
     * 某条问题整改记录
     *
     * @param reformId 整改明细表的id
     * @return
     */
    List<ReformRecordDetailVo> getReformRecordList(@Param("reformId") Long reformId);

    /**
     * Overdue information for one rectification source.
     */
    CompanyPatrolOverdueInformationVo getOverdueInformation(@Param("reformItemSourceId") Long reformItemSourceId);

    /**
     * Risk notification items for one unit, limited to one patrol.
     */
    List<CompanyRiskNotificationItemVo> getCompanyRiskNotificationItem(@Param("cid") Long cid, @Param("patrolId") Long patrolId);

    /**
     * Key-factor portrait report for a single unit.
     */
    CompanyPortraitVo selectKeyFactorPortraitReport(@Param("cid") Long cid);

    /**
     * All source entries that belong to one basic record.
     */
    List<ReformItemSource> getReformItemSourceList(@Param("basicId") Long basicId);

    /**
     * Picks the basic record used when adding a new one, keyed by unit and generation source;
     * selectMaxBatchNum below uses the same pair.
     */
    ReformItemBasic selectNewBasicForAdd(@Param("cid") Long cid, @Param("generationSource") Integer generationSource);

    /**
     * 获取数据库内的最大批次
     *
     * @return
     */
    Integer selectMaxBatchNum(@Param("cid") Long cid, @Param("generationSource") Integer generationSource);

    /**
     * 根据问题编码查询整改问题id
     *
     * @param reformItemSn
     * @return 整改问题id
     */
    Long getByReformItemSn(@Param("reformItemSn") String reformItemSn);
}

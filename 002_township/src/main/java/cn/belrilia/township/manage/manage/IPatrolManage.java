package cn.belrilia.township.manage.manage;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.modules.health.vo.litearchive.ZjArchiveCountView;
import cn.belrilia.township.manage.model.param.AddReformListParam;
import cn.belrilia.township.manage.model.param.ChangeAreaOrStatesParam;
import cn.belrilia.township.manage.model.param.ChangeCompanyParam;
import cn.belrilia.township.manage.model.param.ChangeFcythClueParam;
import cn.belrilia.township.manage.model.param.ChangeLngAngLatParam;
import cn.belrilia.township.manage.model.param.CidParam;
import cn.belrilia.township.manage.model.param.CompanyChangePushParam;
import cn.belrilia.township.manage.model.param.CompanyListParam;
import cn.belrilia.township.manage.model.param.PatrolRecordParam;
import cn.belrilia.township.manage.model.param.UpdatePatrolInfoParam;
import cn.belrilia.township.manage.model.param.UpdatePatrolParam;
import cn.belrilia.township.manage.model.vo.CompanyDetailVo;
import cn.belrilia.township.manage.model.vo.CompanyInfoVo;
import cn.belrilia.township.manage.model.vo.CompanyListVo;
import cn.belrilia.township.manage.model.vo.CompanyPortraitVo;
import cn.belrilia.township.manage.model.vo.PatrolItemReferenceDataVo;
import cn.belrilia.township.manage.model.vo.PatrolNumVo;
import cn.belrilia.township.manage.model.vo.PatrolRecordVo;
import cn.belrilia.township.manage.model.vo.PatrolVo;
import cn.belrilia.township.manage.model.vo.ReformListVo;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Patrol, hazard-reform and company-change operations for the township app.
 */
public interface IPatrolManage {

    /**
     * 获取当季度巡查计划数量
     *
     * @param cid 公司ID
     * @return PatrolNumVo
     */
    List<PatrolNumVo> listPatrolNum(Long cid);

    /**
     * 获取公司的巡查记录
     *
     * @param param 查询条件
     * @return list<PatrolRecordVo>
     */
    List<PatrolRecordVo> listPatrolRecord(PatrolRecordParam param);

    /**
     * 查询巡查
     *
     * @param patrolId 巡查主体ID
     * @param areaId   区域ID
     * @return PatrolVo
     */
    PatrolVo getPatrol(Long patrolId, Long areaId);

    /**
     * 获取或者创建巡查子数据
     *
     * @param param 参数
     * @return 巡查主ID
     */
    Long addPatrol(CidParam param);

    /**
     * 更新巡查单子
     *
     * @param param 更新参数
     * @return Boolean
     */
    Boolean updatePatrol(UpdatePatrolParam param);

    /**
     * Reference data for patrol items, looked up by company id.
     */
    PatrolItemReferenceDataVo getItemReferenceData(Long cid);

    /**
     * Reform entries of patrol patrolId for company cid.
     */
    List<ReformListVo> getReformListByPid(Long patrolId, Long cid);

    /**
     * 保存整改和巡查数据
     *
     * @param param 单个巡查项相信信息
     */
    String commitReformAndPatrol(AddReformListParam param);

    /**
     * 打卡点进入
     *
     * @param cid 公司ID
     * @return 巡查主ID
     */
    Long createForClock(Long cid);

    /**
     * 打卡提交
     *
     * @param param param
     */
    Boolean commitForClock(UpdatePatrolInfoParam param);

    /**
     * 巡检 根据router获取公司
     *
     * @param param 查询条件
     * @return JqGridData<CompanyListVo>
     */
    JqGridData<CompanyListVo> listCompanyByAreaId(CompanyListParam param) throws InterruptedException, ExecutionException;

    /**
     * 巡检 根据router获取公司
     *
     * @param param 查询条件
     * @return List<CompanyListVo>
     */
    List<CompanyListVo> getAllCompanyByAreaId(CompanyListParam param);

    /**
     * Company detail by company id.
     */
    CompanyDetailVo getCompanyById(Long cid);

    /**
     * Company portrait data by company id.
     */
    CompanyPortraitVo getCompanyPortrait(Long cid);

    /**
     * Archive counts for the company.
     */
    ZjArchiveCountView getCompanyArchive(Long cid);

    /**
     * Company data as it stands before a change is submitted.
     */
    CompanyInfoVo getCompanyBeforeChange(Long cid);

    /**
     * 企业信息变更
     */
    String changeCompanyInfo(ChangeCompanyParam param);

    /**
     * 企业行政区划或者状态变更
     */
    String changeComAreaOrStates(ChangeAreaOrStatesParam param);

    /**
     * 企业停业-注销原因
     */
    JqGridData<CompanyInfoVo> listCompanyForClose(CompanyListParam param);

    /**
     * 企业停业变更
     */
    String changeStatesForPause(ChangeAreaOrStatesParam param);

    /**
     * 修改企业经纬度
     *
     * @param param 参数
     * @return String
     */
    String changeLngAndLat(ChangeLngAngLatParam param);

    /**
     * 修改企业状态、线索、手机号
     *
     * @param param 参数
     */
    void changeFcythClue(ChangeFcythClueParam param);

    /**
     * Pushes a company change. The Boolean reports whether the push went through.
     */
    Boolean pushCompanyChange(CompanyChangePushParam param);
}

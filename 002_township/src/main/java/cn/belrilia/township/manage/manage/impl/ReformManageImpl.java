/*
 * Serves reform queries, statistics and acceptance saving for the township management side by
 * combining a MyBatis mapper, a local patrol service and four Dubbo remote services. Most
 * area-scoped lists and statistics first look up the area's level through getAreaLevel and pass it
 * to the mapper along with the area id. The paged list methods take the area from the logged-in
 * Shiro user and open a PageHelper page right before the mapper query. The detail methods build a
 * reform from its sources, numbered per source type, and its records, with file lists fetched by
 * id. Saving an acceptance is handed to the remote reform item service.
 */
package cn.belrilia.township.manage.manage.impl;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.common.util.DateUtils;
import cn.belrilia.common.util.date.DateUtil;
import cn.belrilia.modules.datacentre.provider.system.ISysAreaProvideService;
import cn.belrilia.modules.datacentre.provider.system.ISysFileProvideService;
import cn.belrilia.modules.health.entity.work.reform.param.ReformRecordAcceptanceParam;
import cn.belrilia.modules.health.enums.reform.ReformSourceLiteEnum;
import cn.belrilia.modules.health.enums.reform.ReformStatusEnum;
import cn.belrilia.modules.health.service.litearchive.ILiteArchiveService;
import cn.belrilia.modules.health.service.work.reform.IReformItemBasicService;
import cn.belrilia.modules.health.vo.litearchive.ZjArchiveCountView;
import cn.belrilia.modules.health.vo.work.reform.RiskTypeVo;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.bootstrap.security.ShiroUtil;
import cn.belrilia.township.manage.converter.TownshipPatrolInfoConverter;
import cn.belrilia.township.manage.dao.dynamic.bigdata.CompanyMapper;
import cn.belrilia.township.manage.dao.reform.ReformItemBasicMapper;
import cn.belrilia.township.manage.manage.IReformManage;
import cn.belrilia.township.manage.model.param.ReformParam;
import cn.belrilia.township.manage.model.param.SaveReformRecordParam;
import cn.belrilia.township.manage.model.vo.CompanyPortraitVo;
import cn.belrilia.township.manage.model.vo.ReformDetailVo;
import cn.belrilia.township.manage.model.vo.ReformItemSource;
import cn.belrilia.township.manage.model.vo.ReformRecordDetailVo;
import cn.belrilia.township.manage.model.vo.ReformStasticsVo;
import cn.belrilia.township.manage.model.vo.ReformVo;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoService;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
@RequiredArgsConstructor
public class ReformManageImpl implements IReformManage {

    /**
     * The area provider is the only reference given an explicit version and a 20-second timeout;
     * the others use the Dubbo defaults.
     */
    @DubboReference(version = "1.0.0",timeout = 20000)
    private ISysAreaProvideService areaProvideService;

    @DubboReference
    private ISysFileProvideService fileProvideService;

    @DubboReference
    private IReformItemBasicService reformItemBasicService;

    @DubboReference
    private ILiteArchiveService liteArchiveService;

    private final ITmPatrolInfoService patrolInfoService;
    private final ReformItemBasicMapper baseMapper;
    private final CompanyMapper companyMapper;
    private final TownshipPatrolInfoConverter patrolInfoConverter;

    /**
     * Only inserted into the remark text set by getReformV2; the acceptance-date window checked
     * there is computed in code and does not read this value.
     */
    @Value("${sys.patrol-deadline}")
    private String deadline;

    @Override
    public List<ReformVo> getReformListByPatrolId(Long patrolId, Long areaId) {
        // A null status is passed here, while getReformListByPatrolId2 passes the DYS status value
        // to the same mapper query.
        return baseMapper.getReformList(patrolId, null, areaId, getAreaLevel(areaId));
    }
    @Override
    public List<ReformVo> getReformListByPatrolId2(Long patrolId, Long areaId) {
        return baseMapper.getReformList(patrolId, ReformStatusEnum.DYS.getValue(), areaId, getAreaLevel(areaId));
    }
    @Override
    public List<ReformVo> getReformListByCid2(Long cid) {
        return baseMapper.getReformListByCid(cid, ReformStatusEnum.DYS.getValue());
    }
    @Override
    public List<ReformVo> getPastReformList(Long patrolId, Long areaId) {
        return baseMapper.getPastReformList(patrolId, areaId, getAreaLevel(areaId));
    }
    @Override
    public List<ReformVo> getPastReformListByCid(Long patrolId, Long cid) {
        return baseMapper.getPastReformListByCid(patrolId, cid);
    }
    @Override
    public JqGridData<ReformVo> getReformListData(ReformParam param) {
        // The area always comes from the logged-in user, so any areaId the caller put on the param
        // is overwritten before the level lookup.
        param.setAreaId(ShiroUtil.getAreaId());
        param.setLevel(getAreaLevel(param.getAreaId()));
        // PageHelper applies the page to the next mapper query on this thread, so no other query
        // may run between this call and the list query.
        PageHelper.startPage(param.getPage(), param.getRows());
        return new JqGridData<>(new PageInfo<>(baseMapper.getReformListData(param)), param);
    }

    @Override
    public JqGridData<ReformVo> getReformListDataV2(ReformParam param) {
        param.setAreaId(ShiroUtil.getAreaId());
        param.setLevel(getAreaLevel(param.getAreaId()));
        PageHelper.startPage(param.getPage(), param.getRows());
        // Only this first query is paged; the page settings are used up by it, so the getMaxTime
        // lookup below is not paged.
        List<ReformVo> list = baseMapper.getReformListDataV2(param);
        if(!CollectionUtils.isEmpty(list)){
            // Queries times only for the reform ids on the current page.
            List<ReformVo> maxTimeList = baseMapper.getMaxTime(list.stream().map(ReformVo::getReformId).collect(Collectors.toList()));
            if(!CollectionUtils.isEmpty(maxTimeList)) {
                // Collectors.toMap throws IllegalStateException if getMaxTime returns two rows
                // with the same reformId.
                Map<Long, ReformVo> map = maxTimeList.stream().collect(Collectors.toMap(ReformVo::getReformId, obj -> obj));
                list.forEach(record -> {
                    record.setActualFinishTime(map.get(record.getReformId()).getActualFinishTime());
                    record.setRequireFinishTime(map.get(record.getReformId()).getRequireFinishTime());
                    record.setAcceptanceDate(map.get(record.getReformId()).getAcceptanceDate());
                });
            }

        }
        // The PageInfo wraps the list returned by the paged query, so its totals come from that
        // query; the enrichment above only changes fields on the rows.
        return new JqGridData<>(new PageInfo<>(list), param);
    }
    @Override
    public ReformDetailVo getReform(Long reformId) {
        if (reformId == null) {
            return null;
        }
        return baseMapper.getReform(reformId);
    }
    @Override
    public ReformDetailVo getReformV2(Long reformId) {
        if (reformId == null) {
            return null;
        }
        // The id passed in is kept so that the matching source row can be picked later, after
        // reformId has been replaced by the basic item id.
        Long sourceId = reformId;
        ReformDetailVo exists = getReform(reformId);
        if(exists != null){
            // When no reform row is found, the id is used unchanged as the basic item id.
            reformId = exists.getBasicId();
        }
        ReformDetailVo result = new ReformDetailVo();
        //整改来源列表
        result.setReformItemSourceList(getReformItemSourceList(reformId));
        //整改记录列表
        result.setReformRecordList(getReformRecordList(reformId));
        // The source list is null only when the mapper returned null.
        if (result.getReformItemSourceList() != null) {
            ReformItemSource source = result.getReformItemSourceList().stream().filter(r -> r.getReformId().equals(sourceId)).findFirst().get();
            // Copies the status, find time, cid and other matching properties of the selected
            // source onto the result, so the checks below read the source's values.
            BeanUtils.copyProperties(source, result);
            // Applies only to sources with status WC or WXZG whose find time falls in the current
            // year and that have at least one record.
            if((source.getStatus() == ReformStatusEnum.WC.getValue() || source.getStatus() == ReformStatusEnum.WXZG.getValue())
                && DateUtils.getYear(source.getFindTime())==LocalDate.now().getYear()
                && !CollectionUtils.isEmpty(result.getReformRecordList())){
                //已化解或无需整改的风险
                LocalDate acceptanceDate = result.getReformRecordList().stream().max(Comparator.comparing(ReformRecordDetailVo::getReformRecordId)).get().getAcceptanceDate();
                // The acceptance date comes from the record with the highest reformRecordId. The
                // window is 1 January to 1 March of the current year, both ends included: 1 March
                // passes because isAfter is false, 2 March does not. Inside the window a fixed
                // label replaces the date and a remark built from the year and deadline is set.
                if(acceptanceDate != null && !acceptanceDate.isBefore(LocalDate.of(LocalDate.now().getYear(),1,1)) && !acceptanceDate.isAfter(LocalDate.of(LocalDate.now().getYear(),3,1))){
                    result.setFindTimeStr("无需推送");
                    result.setFindTimeRemark(LocalDate.now().getYear()+"-"+deadline+"之前化解的风险不进行风险推送！");
                }else {
                    result.setFindTimeStr(DateUtil.format(result.getFindTime(), "yyyy-MM-dd"));
                }
            }else {
                // In every other case the find time is shown as yyyy-MM-dd.
                result.setFindTimeStr(DateUtil.format(result.getFindTime(), "yyyy-MM-dd"));
            }
            // For the TOWNSHIP_MANAGE source type the company comes from local patrol info, looked
            // up by the first source's reformItemSourceId and converted; otherwise it comes from
            // the company mapper by cid.
            if(ReformSourceLiteEnum.TOWNSHIP_MANAGE.getValue().equals(result.getReformItemSource())){
                result.setComany(patrolInfoConverter.EntityToVo(patrolInfoService.getById(result.getReformItemSourceList().get(0).getReformItemSourceId())));
            }else {
                result.setComany(companyMapper.getPatrolInfoVo(result.getCid()));
            }
        }
        return result;
    }
    /**
     * Numbers the sources 1, 2, ... within each source type, in list order. groupingBy keeps
     * encounter order and holds the same objects, so the numbers show on the returned list. For
     * types [1, 2, 1] the batch numbers are 1, 1, 2.
     */
    List<ReformItemSource> getReformItemSourceList(Long basicId) {
        List<ReformItemSource> list = baseMapper.getReformItemSourceList(basicId);
        if (list == null) {
            return null;
        }
        Map<Integer, List<ReformItemSource>> map = list.stream().collect(Collectors.groupingBy(ReformItemSource::getReformItemSource));
        for (Integer reformItemSource : map.keySet()) {
            List<ReformItemSource> reformItemSources = map.get(reformItemSource);
            for (int i = 0; i < reformItemSources.size(); i++) {
                reformItemSources.get(i).setBatchNum(i + 1);
            }
        }
        return list;
    }
    @Override
    public ReformRecordDetailVo getReformRecord(Long reformRecordId) {
        if (reformRecordId == null) {
            return null;
        }
        // A null record is returned unchanged; otherwise both id lists are turned into file lists
        // through the file provider.
        ReformRecordDetailVo reformRecord = baseMapper.getReformRecord(reformRecordId);
        if (reformRecord != null) {
            reformRecord.setReformFinishedFileList(fileProvideService.getListByIds(reformRecord.getReformFinishedFiles()));
            reformRecord.setAcceptanceFileList(fileProvideService.getListByIds(reformRecord.getAcceptanceFiles()));
        }
        return reformRecord;
    }
    @Override
    public List<ReformRecordDetailVo> getReformRecordList(Long reformId) {
        if (reformId == null) {
            return null;
        }
        List<ReformRecordDetailVo> list = baseMapper.getReformRecordList(reformId);
        if(!CollectionUtils.isEmpty(list)) {
            // Each record makes two remote file calls, one for finished-work files and one for
            // acceptance files.
            list.forEach(record -> {
                record.setReformFinishedFileList(fileProvideService.getListByIds(record.getReformFinishedFiles()));
                record.setAcceptanceFileList(fileProvideService.getListByIds(record.getAcceptanceFiles()));
            });
        }
        return list;
    }
    @Override
    public ReformStasticsVo getReformStatisticsByCid(Long cid) {
        // getYear is the current calendar year. A null statistics row is replaced by an empty one
        // so the risk count can still be set on it.
        ReformStasticsVo rst = baseMapper.getReformStatisticsByCid(cid, getYear());
        if (rst == null) {
            rst = new ReformStasticsVo();
        }
        rst.setReformRiskNum(baseMapper.getReformRiskNum(cid, getYear()));
        return rst;
    }
    @Override
    public ReformStasticsVo getReformStatistics(Long patrolId) {
        return baseMapper.getReformStatistics(patrolId);
    }
    @Override
    public ReformStasticsVo getReformStatisticsByAreaId(Long areaId) {
        // Passes the current year directly, the same value getYear returns.
        return baseMapper.getReformStatisticsByAreaId(areaId, getAreaLevel(areaId),LocalDate.now().getYear());
    }
    @Override
    public ReformStasticsVo getHomeStatisticsByAreaId(Long areaId) {
        return baseMapper.getHomeStatisticsByAreaId(areaId, getAreaLevel(areaId), getYear());
    }
    @Override
    public void saveReformRecord(SaveReformRecordParam param) {
        // The TH status becomes acceptance result 0 and every other status becomes 1.
        Byte acceptanceResult = (byte) (param.getStatus().intValue() == ReformStatusEnum.TH.getValue().intValue() ? 0 : 1);
        // The reform is loaded only to get its basic id, which the remote service takes as the
        // item id.
        ReformDetailVo reform = baseMapper.getReform(param.getReformId());

        ReformRecordAcceptanceParam dtoParam = new ReformRecordAcceptanceParam();
        dtoParam.setReformItemId(reform.getBasicId());
        // The acting user's id and nickname come from the Shiro session, not from the param.
        dtoParam.setUserId(ShiroUtil.getLoginUserId());
        dtoParam.setFullName(ShiroUtil.getLoginUserNickname());
        dtoParam.setAcceptanceDirectorName(param.getAcceptanceDirectorName());
        dtoParam.setAcceptanceFiles(param.getAcceptanceFiles());
        // The param's situation description is sent as the acceptance result explanation.
        dtoParam.setAcceptanceResultExplain(param.getSituationDescription());
        dtoParam.setAcceptanceResult(acceptanceResult);

        reformItemBasicService.reformRecordAcceptance(dtoParam);
    }
    @Override
    public CompanyPortraitVo getCompanyPortrait(Long id) {
        return baseMapper.selectKeyFactorPortraitReport(id);
    }
    @Override
    public ZjArchiveCountView getCompanyArchive(Long id) {
        return liteArchiveService.getZjArchiveCountViewByCid(id);
    }
    @Override
    public List<RiskTypeVo> getRiskTypeList(Long cid) {
        // A null cid returns null without calling the remote service.
        if (cid == null) {
            return null;
        }
        return reformItemBasicService.getRiskTypeListDataNew(cid);
    }

    /**
     * Public so that callers and the statistics methods here share one definition of the current
     * calendar year.
     */
    @Override
    public int getYear() {
        return LocalDate.now().getYear();
    }
    /**
     * Returns null when the area provider finds no area, and that null level is passed on to the
     * mapper queries.
     */
    private Byte getAreaLevel(Long areaId) {
        AreaModel area = areaProvideService.getAreaById(areaId);
        return area != null ? area.getLevel() : null;
    }
}

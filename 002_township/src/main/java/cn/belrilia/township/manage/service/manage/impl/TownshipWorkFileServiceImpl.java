/*
 * Builds work-file snapshot rows for one batch code at four levels (province, cities under two
 * belong types, county areas and streets) and reports progress through Redis. Each level method
 * reads an area list from the mapper, stops that level through hasData when a row for that area,
 * batch and belong type already exists, asks the patrol backup service for statistics per area,
 * converts them to entities and saves them. While running, each level writes a planned count and a
 * done count to a pair of Redis keys that getProgress reads and delProgress clears. The history
 * queries pass straight to the mapper.
 */
package cn.belrilia.township.manage.service.manage.impl;

import cn.belrilia.framework.mybatisPlus.service.impl.ServiceImpl;
import cn.belrilia.modules.datacentre.enums.CompanyBelongTypeEnum;
import cn.belrilia.modules.platform.model.AreaModel;
import cn.belrilia.township.manage.converter.TownshipWorkFileConverter;
import cn.belrilia.township.manage.dao.manager.TownshipWorkFileMapper;
import cn.belrilia.township.manage.entity.manage.TownshipWorkFile;
import cn.belrilia.township.manage.enums.manage.WorkFileBatchCodeEnums;
import cn.belrilia.township.manage.framework.Constant;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.WorkFileHistoryPageParam;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.WorkFileHistoryStorageProgressVo;
import cn.belrilia.township.manage.model.vo.admin.WorkFileHistoryVo;
import cn.belrilia.township.manage.service.manage.ITmPatrolInfoBackupService;
import cn.belrilia.township.manage.service.manage.ITownshipWorkFileService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.redisson.api.RedissonClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 乡镇工作档案表 服务实现类
 * </p>
 */
@Service
@Transactional(readOnly = true)
public class TownshipWorkFileServiceImpl extends ServiceImpl<TownshipWorkFileMapper, TownshipWorkFile> implements
    ITownshipWorkFileService {
  //2024年版验收项新增批次标识
  public static final String BATCH_CODE_20240301 = WorkFileBatchCodeEnums.BATCH_CODE_20240301.getValue();
  /**
   * 当前2024年档案入库给定总值
   */
  public static final String WORK_FILE_PROGRESS_PROVINCE = "WORK:FILE:PROGRESS:PROVINCE";
  /**
   * Every PROGRESS key, the province one above included, is written with the number of areas its
   * level will process: 1 for the province, the area list size for the others.
   */
  public static final String WORK_FILE_PROGRESS_CITY_DIRECT = "WORK:FILE:PROGRESS:CITY:DIRECT";
  public static final String WORK_FILE_PROGRESS_CITY = "WORK:FILE:PROGRESS:CITY";
  public static final String WORK_FILE_PROGRESS_AREA = "WORK:FILE:PROGRESS:AREA";
  public static final String WORK_FILE_PROGRESS_STREET = "WORK:FILE:PROGRESS:STREET";
  /**
   * 当前2024年档案入库进度
   */
  public static final String WORK_FILE_TOTAL_PROVINCE = "WORK:FILE:TOTAL:PROVINCE";
  /**
   * Every TOTAL key holds how many areas of its level have been turned into entities so far: reset
   * to 0 at the start, then set to i + 1 after each area, so with 3 areas it reads 0, 1, 2, 3.
   */
  public static final String WORK_FILE_TOTAL_CITY_DIRECT = "WORK:FILE:TOTAL:CITY:DIRECT";
  public static final String WORK_FILE_TOTAL_CITY = "WORK:FILE:TOTAL:CITY";
  public static final String WORK_FILE_TOTAL_AREA = "WORK:FILE:TOTAL:AREA";
  public static final String WORK_FILE_TOTAL_STREET = "WORK:FILE:TOTAL:STREET";
  @Autowired(required = false)
  private RedissonClient redissonClient;
  
  @Autowired(required = false)
  private RedisTemplate redisTemplate;
  /**
   * Supplies the per-area statistics that the converter turns into each saved work file.
   */
  @Autowired
  private ITmPatrolInfoBackupService tmPatrolInfoBackupService;
  
  @Autowired
  private TownshipWorkFileConverter converter;

  /**
   * Runs the levels in order: province, cities, county areas, streets. The calls go through this,
   * not the Spring proxy, so they join the one write transaction opened here; an exception at a
   * later level rolls back rows saved by earlier ones, while Redis values already written stay.
   */
  @Override
  @Transactional
  public void addWorkFile20240301() {
    addWorkFileForProvince20240301();
    addWorkFileForCity20240301();
    addWorkFileForArea20240301();
    addWorkFileForStreet20240301();
  }

  @Override
  @Transactional
  public void addWorkFileForProvince20240301() {
    // Progress for the province is fixed at one area. TOTAL becomes 1 only after save, so if
    // hasData returns early the pair stays at 1 and 0.
    redisTemplate.opsForValue().set(WORK_FILE_PROGRESS_PROVINCE, 1);
    redisTemplate.opsForValue().set(WORK_FILE_TOTAL_PROVINCE, 0);
    //全省份
    Long parentAreaId = 0L;
    // Belong type -1 is both the value hasData looks up and the value stored on the new row, so a
    // second run finds this row and exits before querying statistics.
    Integer workFileBelongType = -1;
    AdminPatrolStatisticsParam param = new AdminPatrolStatisticsParam();
    param.setYear(2023);
    param.setAreaId(330000000000L);
    param.setAreaLevel(1);
    param.setIsCached(0);
    if (hasData(param.getAreaId(), BATCH_CODE_20240301, workFileBelongType)) {
      return;
    }
    // Statistics cover the province with year 2023 and area level 1; the fields set after
    // conversion replace whatever the converter may have filled in.
    AdminPatrolStatisticsVo result = tmPatrolInfoBackupService.getPatrolStatisticsTotalBySingleThread(param);
    TownshipWorkFile townshipWorkFile = converter.adminPatrolStatisticsVo2Entity(result);
    townshipWorkFile.setParentId(parentAreaId);
    townshipWorkFile.setBatchCode(BATCH_CODE_20240301);
    townshipWorkFile.setYear(2023);
    // Deadline and entry time both take the moment the row is built.
    townshipWorkFile.setDeadline(new Date());
    townshipWorkFile.setEntryTime(new Date());
    //全省份,全乡镇
    townshipWorkFile.setBelongType(workFileBelongType);
    save(townshipWorkFile);
    redisTemplate.opsForValue().set(WORK_FILE_TOTAL_PROVINCE, 1);
  }
  
  /**
   * Builds the city rows with belong type -1 first, then those with belong type 2; each call reads
   * the same city list and keeps its own Redis counter pair.
   */
  @Override
  @Transactional
  public void addWorkFileForCity20240301() {
    //省辖市
    addWorkFileForAllCity20240301();
    //市辖区
    addWorkFileForDirectCity20240301();
  }
  
  @Override
  @Transactional
  public void addWorkFileForAllCity20240301() {
    
    //省辖市
    Long provinceId = 330000000000L;
    Integer workFileBelongType = -1;
    // Cities come from the mapper's city list for the province. The one param object is reused,
    // and each pass overwrites only its area id and level.
    List<AreaModel> cityList = this.getWorkFileCityList(provinceId);
    AdminPatrolStatisticsParam param = new AdminPatrolStatisticsParam();
    param.setYear(2023);
    param.setIsCached(0);
    List<TownshipWorkFile> resultList = new ArrayList<>();
    // PROGRESS gets the city count before the loop and TOTAL rises after each entity, so with 4
    // cities it reads 1, 2, 3, 4 as the loop runs.
    redisTemplate.opsForValue().set(WORK_FILE_PROGRESS_CITY, cityList.size());
    redisTemplate.opsForValue().set(WORK_FILE_TOTAL_CITY, 0);
    for (int i = 0; i < cityList.size(); i++) {
      AreaModel area = cityList.get(i);
      param.setAreaId(area.getId());
      param.setAreaLevel(area.getLevel().intValue());
      // An existing row for any city ends the whole method before saveBatch, so entities already
      // built in this pass are not saved and TOTAL stays at the index reached.
      if (hasData(param.getAreaId(), BATCH_CODE_20240301, workFileBelongType)) {
        return;
      }
      //2.1.省辖市
      AdminPatrolStatisticsVo result = tmPatrolInfoBackupService.getPatrolStatisticsTotalBySingleThread(param);
      TownshipWorkFile townshipWorkFile = converter.adminPatrolStatisticsVo2Entity(result);
      townshipWorkFile.setParentId(area.getParentId());
      townshipWorkFile.setBatchCode(BATCH_CODE_20240301);
      townshipWorkFile.setYear(2023);
      townshipWorkFile.setDeadline(new Date());
      townshipWorkFile.setEntryTime(new Date());
      //省辖市,全乡镇
      townshipWorkFile.setBelongType(workFileBelongType);
      resultList.add(townshipWorkFile);
      redisTemplate.opsForValue().set(WORK_FILE_TOTAL_CITY, i + 1);
    }
    // All cities are inserted in one batch only after every statistics call has finished, so an
    // exception inside the loop saves none of them.
    saveBatch(resultList);
    
  }
  
  @Override
  @Transactional
  public void addWorkFileForDirectCity20240301() {
    //市辖区
    Long provinceId = 330000000000L;
    // The statistics query is narrowed by the company belong type from CompanyBelongTypeEnum.SHI,
    // while the saved row carries work-file belong type 2; the two values go to separate fields.
    Integer belongType = CompanyBelongTypeEnum.SHI.getValue();
    Integer workFileBelongType = 2;
    List<AreaModel> cityList = this.getWorkFileCityList(provinceId);
    AdminPatrolStatisticsParam param = new AdminPatrolStatisticsParam();
    param.setYear(2023);
    param.setIsCached(0);
    param.setBelongType(belongType);
    List<TownshipWorkFile> resultList = new ArrayList<>();
    redisTemplate.opsForValue().set(WORK_FILE_PROGRESS_CITY_DIRECT, cityList.size());
    redisTemplate.opsForValue().set(WORK_FILE_TOTAL_CITY_DIRECT, 0);
    for (int i = 0; i < cityList.size(); i++) {
      AreaModel area = cityList.get(i);
      param.setAreaId(area.getId());
      param.setAreaLevel(area.getLevel().intValue());
      // As in the city method, an existing type 2 row for any city stops the method with nothing
      // saved.
      if (hasData(param.getAreaId(), BATCH_CODE_20240301, workFileBelongType)) {
        return;
      }
      //2.1.市辖区
      AdminPatrolStatisticsVo result = tmPatrolInfoBackupService.getPatrolStatisticsTotalBySingleThread(param);
      TownshipWorkFile townshipWorkFile = converter.adminPatrolStatisticsVo2Entity(result);
      townshipWorkFile.setParentId(area.getParentId());
      townshipWorkFile.setBatchCode(BATCH_CODE_20240301);
      townshipWorkFile.setYear(2023);
      townshipWorkFile.setDeadline(new Date());
      townshipWorkFile.setEntryTime(new Date());
      //市辖区,全乡镇
      townshipWorkFile.setBelongType(workFileBelongType);
      resultList.add(townshipWorkFile);
      redisTemplate.opsForValue().set(WORK_FILE_TOTAL_CITY_DIRECT, i + 1);
    }
    saveBatch(resultList);
  }
  
  @Override
  @Transactional
  public void addWorkFileForArea20240301() {
    //2.2.县级区
    Long provinceId = 330000000000L;
    // County areas use 0 both as the query's belong type and as the stored work-file belong type,
    // so rows of this level and the street level share type 0 and are told apart by area id.
    Integer workFileBelongType = 0;
    Integer belongType = 0;
    List<AreaModel> areaList = this.getWorkFileAreaList(provinceId);
    AdminPatrolStatisticsParam param = new AdminPatrolStatisticsParam();
    param.setYear(2023);
    param.setIsCached(0);
    param.setBelongType(belongType);
    List<TownshipWorkFile> resultList = new ArrayList<>();
    redisTemplate.opsForValue().set(WORK_FILE_PROGRESS_AREA, areaList.size());
    redisTemplate.opsForValue().set(WORK_FILE_TOTAL_AREA, 0);
    for (int i = 0; i < areaList.size(); i++) {
      AreaModel area = areaList.get(i);
      param.setAreaId(area.getId());
      param.setAreaLevel(area.getLevel().intValue());
      // An existing type 0 row for any area ends the method before saveBatch.
      if (hasData(param.getAreaId(), BATCH_CODE_20240301, workFileBelongType)) {
        return;
      }
      //2.2.县级区
      AdminPatrolStatisticsVo result = tmPatrolInfoBackupService.getPatrolStatisticsTotalBySingleThread(param);
      TownshipWorkFile townshipWorkFile = converter.adminPatrolStatisticsVo2Entity(result);
      townshipWorkFile.setParentId(area.getParentId());
      townshipWorkFile.setBatchCode(BATCH_CODE_20240301);
      townshipWorkFile.setYear(2023);
      townshipWorkFile.setDeadline(new Date());
      townshipWorkFile.setEntryTime(new Date());
      //县级区,乡镇
      townshipWorkFile.setBelongType(workFileBelongType);
      resultList.add(townshipWorkFile);
      redisTemplate.opsForValue().set(WORK_FILE_TOTAL_AREA, i + 1);
    }
    saveBatch(resultList);
  }
  
  @Override
  @Transactional
  public void addWorkFileForStreet20240301() {
    //2.3.街道
    Long provinceId = 330000000000L;
    Integer workFileBelongType = 0;
    Integer belongType = 0;
    // Streets follow the same steps as county areas, with the same 0 belong types and their own
    // PROGRESS and TOTAL pair.
    List<AreaModel> streetList = this.getWorkFileStreetList(provinceId);
    AdminPatrolStatisticsParam param = new AdminPatrolStatisticsParam();
    param.setYear(2023);
    param.setIsCached(0);
    param.setBelongType(belongType);
    List<TownshipWorkFile> resultList = new ArrayList<>();
    redisTemplate.opsForValue().set(WORK_FILE_PROGRESS_STREET, streetList.size());
    redisTemplate.opsForValue().set(WORK_FILE_TOTAL_STREET, 0);
    for (int i = 0; i < streetList.size(); i++) {
      AreaModel area = streetList.get(i);
      // A separate key, addFileProgress, receives the zero-based index before the area is checked,
      // so it trails the TOTAL key by one once that area finishes.
      redisTemplate.opsForValue().set("addFileProgress", i);
      param.setAreaId(area.getId());
      param.setAreaLevel(area.getLevel().intValue());
      if (hasData(param.getAreaId(), BATCH_CODE_20240301, workFileBelongType)) {
        return;
      }
      //2.3.街道
      AdminPatrolStatisticsVo result = tmPatrolInfoBackupService.getPatrolStatisticsTotalBySingleThread(param);
      TownshipWorkFile townshipWorkFile = converter.adminPatrolStatisticsVo2Entity(result);
      townshipWorkFile.setParentId(area.getParentId());
      townshipWorkFile.setBatchCode(BATCH_CODE_20240301);
      townshipWorkFile.setYear(2023);
      townshipWorkFile.setDeadline(new Date());
      townshipWorkFile.setEntryTime(new Date());
      //街道,乡镇
      townshipWorkFile.setBelongType(workFileBelongType);
      resultList.add(townshipWorkFile);
      redisTemplate.opsForValue().set(WORK_FILE_TOTAL_STREET, i + 1);
    }
  
    // The batch insert runs only when the loop ends without an early return.
    saveBatch(resultList);
  }
  
  /**
   * Both history queries pass the page param straight to the mapper: getTotal yields one summary
   * object and getList the rows.
   */
  @Override
  public WorkFileHistoryVo getTotal(WorkFileHistoryPageParam param) {
    return baseMapper.getTotal(param);
  }
  
  @Override
  public List<WorkFileHistoryVo> getList(WorkFileHistoryPageParam param) {
    return baseMapper.getList(param);
  }
  
  @Override
  public WorkFileHistoryStorageProgressVo getProgress() {
    // Reads the ten counters as Integers; a key never written, or removed by delProgress, comes
    // back null from Redis, so the matching field stays null.
    WorkFileHistoryStorageProgressVo vo = new WorkFileHistoryStorageProgressVo();
    vo.setProvinceProgress((Integer) redisTemplate.opsForValue().get(WORK_FILE_PROGRESS_PROVINCE));
    vo.setProvinceTotal((Integer) redisTemplate.opsForValue().get(WORK_FILE_TOTAL_PROVINCE));
  
    vo.setCityProgress((Integer) redisTemplate.opsForValue().get(WORK_FILE_PROGRESS_CITY));
    vo.setCityTotal((Integer) redisTemplate.opsForValue().get(WORK_FILE_TOTAL_CITY));
  
    vo.setCityDirectProgress((Integer) redisTemplate.opsForValue().get(WORK_FILE_PROGRESS_CITY_DIRECT));
    vo.setCityDirectTotal((Integer) redisTemplate.opsForValue().get(WORK_FILE_TOTAL_CITY_DIRECT));
  
    vo.setAreaProgress((Integer) redisTemplate.opsForValue().get(WORK_FILE_PROGRESS_AREA));
    vo.setAreaTotal((Integer) redisTemplate.opsForValue().get(WORK_FILE_TOTAL_AREA));
  
    vo.setStreetProgress((Integer) redisTemplate.opsForValue().get(WORK_FILE_PROGRESS_STREET));
    vo.setStreetTotal((Integer) redisTemplate.opsForValue().get(WORK_FILE_TOTAL_STREET));
    return vo;
  }
  
  @Override
  public void delProgress() {
    // Removes both keys of every level, so a later getProgress sees nulls until an add method
    // writes them again.
    redisTemplate.delete(WORK_FILE_PROGRESS_PROVINCE);
    redisTemplate.delete(WORK_FILE_TOTAL_PROVINCE);
    redisTemplate.delete(WORK_FILE_PROGRESS_CITY);
    redisTemplate.delete(WORK_FILE_TOTAL_CITY);
    redisTemplate.delete(WORK_FILE_PROGRESS_CITY_DIRECT);
    redisTemplate.delete(WORK_FILE_TOTAL_CITY_DIRECT);
    redisTemplate.delete(WORK_FILE_PROGRESS_AREA);
    redisTemplate.delete(WORK_FILE_TOTAL_AREA);
    redisTemplate.delete(WORK_FILE_PROGRESS_STREET);
    redisTemplate.delete(WORK_FILE_TOTAL_STREET);
  }
  
  /**
   * Only rows flagged valid with Constant.TRUE count, so an invalid row for the same area, batch
   * and belong type does not block a new one.
   */
  public TownshipWorkFile getByAreaIdAndBatchCode(Long areaId, String batchCode, Integer belongType) {
    QueryWrapper<TownshipWorkFile> wrapper = new QueryWrapper<>();
    
    // 按区域、批次和归属类型查询有效的工作档案
    wrapper.lambda()
      .eq(TownshipWorkFile::getAreaId, areaId)
      .eq(TownshipWorkFile::getBatchCode, batchCode)
      .eq(TownshipWorkFile::getIsValid, Constant.TRUE)
      .eq(TownshipWorkFile::getBelongType, belongType);
    
    return getOne(wrapper);
  }
  
  /**
   * True when getByAreaIdAndBatchCode finds a row; each add method uses it as its stop condition.
   */
  public Boolean hasData(Long areaId, String batchCode, Integer belongType) {
    return getByAreaIdAndBatchCode(areaId, batchCode, belongType) != null;
  }
  
  /**
   * The three list lookups each pass the province id to a different mapper query, giving the
   * cities, county areas and streets the add methods walk through.
   */
  public List<AreaModel> getWorkFileCityList(Long provinceId) {
    return baseMapper.getWorkFileCityAreaList(provinceId);
  }
  
  public List<AreaModel> getWorkFileAreaList(Long provinceId) {
    return baseMapper.getWorkFileAreaList(provinceId);
  }
  
  public List<AreaModel> getWorkFileStreetList(Long provinceId) {
    return baseMapper.getWorkFileStreetList(provinceId);
  }
}

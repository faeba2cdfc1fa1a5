/*
 * Declares MyBatis mapper queries for company data. They cover lookups by company id (name, area
 * id, patrol info, company info), lookups by company name plus unified credit code, and area-level
 * counts and patrol statistics used by home views.
 */
package cn.belrilia.township.manage.dao.dynamic.bigdata;

import cn.belrilia.township.manage.model.vo.HomeData;
import cn.belrilia.township.manage.model.vo.HomeDataV2;
import cn.belrilia.township.manage.model.vo.PatrolInfoVo;
import cn.belrilia.township.manage.model.vo.admin.HomeSupervisionPatrolStatisticsData;
import cn.belrilia.township.syn.model.dto.CompanyInfoDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface CompanyMapper {

    String selectCompanyName(@Param("cid") Long cid);

    Long selectCompanyAreaId(@Param("cid") Long cid);

    HomeData selectCompanyNumsByAreaId(@Param("areaId") Long areaId, @Param("level") Byte level);

    /**
     * The result is a boxed Long, so a company with no matching row comes back as null rather than
     * zero.
     */
    Long getCid(@Param("companyName") String companyName, @Param("unifiedCreditCode") String unifiedCreditCode);

    /**
     * 获取画像和风险数据
     *
     * @param areaId
     * @param level
     * @return
     */
    HomeDataV2 selectCompanyNumsForPortraitAndRisk(@Param("areaId") Long areaId, @Param("level") Byte level);

    PatrolInfoVo getPatrolInfoVo(@Param("cid") Long cid);

    CompanyInfoDto selectCompanyInfo(@Param("cid") Long cid);

    CompanyInfoDto getCompanyInfoByNameAndCode(@Param("companyName") String companyName,
                                               @Param("unifiedCreditCode") String unifiedCreditCode);

    /**
     * year is a primitive int, so callers must always supply one. level is a Byte here, while
     * listStreetCompanyPatrolStatisticsForHome takes it as an Integer.
     */
    HomeDataV2 getPatrolPercentData(@Param("areaId") Long areaId,
                                    @Param("level") Byte level,
                                    @Param("year") int year);

    /**
     * belongType and isFcyth are boxed Integers, so callers may pass null for them.
     */
    List<HomeSupervisionPatrolStatisticsData> listStreetCompanyPatrolStatisticsForHome(@Param("areaId") Long areaId,
                                                                                       @Param("level") Integer level,
                                                                                       @Param("year") int year,
                                                                                       @Param("belongType") Integer belongType,
                                                                                       @Param("isFcyth") Integer isFcyth);

    Long getTransformCid(String wmsId);
}

/*
 * Checks the 2024 board provider over the BackupTestRows fixture, with year() fixed at 2024. It
 * covers each area level: per-district and total board rows, paged street lists, coverage,
 * self-check rates and reform-rate totals, and the empty answers for areas without data. The param
 * helper builds the common query, and each test sets one more field on its own copy. RATE names
 * the result fields that reformRateTotalData is read by. Every expected number is a count or ratio
 * of the fixture rows.
 */
package cn.belrilia.township.manage.provider.backup;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsBackup20241231Param;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.param.RiskSolveRateSearchParam;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsBackup20241231Vo;
import cn.belrilia.township.manage.provider.admin.IPatrolStatisticsServiceBackup2024Provider;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;

/** The 2024 statistics board, its self-check rates and reform-rate totals, through the provider bean. */
class PatrolStatisticsBackup2024Test extends BackupTestRows {

    /**
     * Split on commas, this gives the property names in the order of the expected tuples below.
     */
    private static final String RATE = "areaId,areaName,areaLevel,huaxiangRiskNum,huaxiangHasReformedNum,currentHasReformedRate,"
            + "cityHuaxiangRiskNum,cityHuaxiangHasReformedNum,needPatrolBusinessCNum,needPatrolCurrBusinessCNum,patrolledCNum,"
            + "patrolCoverRate,selfCommitRate";

    @Autowired
    private IPatrolStatisticsServiceBackup2024Provider provider;

    /**
     * Fixes the fixture year, so patrols, reforms and grade cases fall in 2024, the year param
     * asks for.
     */
    @Override
    int year() {
        return 2024;
    }

    /**
     * Deployment source is 0 here. The DONG_YANG case sets 1 on its own copy.
     */
    static AdminPatrolStatisticsBackup20241231Param param(Long areaId) {
        AdminPatrolStatisticsBackup20241231Param param = new AdminPatrolStatisticsBackup20241231Param();
        param.setAreaId(areaId);
        param.setYear(2024);
        param.setSystemDeploymentSource((byte) 0);
        return param;
    }

    @Test
    void cityBoardHasOneRowPerDistrictAndTheCityTotal() {
        // D1 holds 11100001 and the suspended 11100002, both patroled, with two township reforms
        // this year. The older reform and the non-township one are left out. Its self-inspection
        // rate is 1 committed of 2 = 50.00%. D2 counts 11100005 as needing patrol, and 11100004
        // (no patrol needed) only in allCompanyNum. It has the one role-18 staffed street.
        assertThat(provider.getPatrolStatisticsList(param(C1)).getRows()).extracting(("areaId,companyNum,suspensionCompanyNum,allCompanyNum,"
                + "patroledCompanyNum,riskNum,toBeRectifiedNum,toBeAccepted,redAlertNum,startEnforcementNum,rectificationRate,subAreaNum,"
                + "hasStaffAreaNum,hasStaffAreaNum18,selfInspectionRate").split(",")).containsExactly(
                tuple(D1, 2, 1, 2, 2, 2, 1, 0, 1, 0, "50.00%", 2, 1, 0, "50.00%"),
                tuple(D2, 1, 0, 2, 0, 1, 0, 1, 0, 1, "100.00%", 1, 0, 1, "100.00%"));

        // The total adds 11100003 on C1 itself: 4 need patrol, 5 valid, 1 above street level, 3
        // patroled and 4 risks. Self-inspection is 3 committed of 4 = 75.00%, and three streets
        // make subAreaNum 3.
        assertThat(provider.getPatrolStatisticsTotal(param(C1))).extracting("areaName", "areaLevel", "companyNum", "allCompanyNum",
                        "allLT4AreaCompanyNum", "patroledCompanyNum", "riskNum", "resolvedNum", "rectificationRate", "subAreaNum", "hasStaffAreaNum",
                        "hasStaffAreaNum18", "selfInspectionRate")
                .containsExactly("一市", 2, 4, 5, 1, 3, 4, 1, "50.00%", 3, 1, 1, "75.00%");

        // Returns the area row's own fields, with the level as a byte.
        assertThat(provider.getAreaById(S1)).extracting("id", "parentId", "name", "level", "provinceId", "cityId", "areaId", "streetId")
                .containsExactly(S1, D1, "一街", (byte) 4, P, C1, D1, S1);
    }

    @Test
    void levelBranchesOfTheBoard() {
        // Province: the parallel path, one row per city; the total too.
        assertThat(provider.getPatrolStatisticsList(param(P)).getRows())
                .extracting("areaId", "companyNum", "patroledCompanyNum", "riskNum", "subAreaNum", "hasStaffAreaNum", "selfInspectionRate")
                .containsExactly(tuple(C1, 4, 3, 4, 3, 1, "75.00%"), tuple(C2, 0, 0, null, 0, 0, "-"));
        // C2 has no companies, so its riskNum is null and its rate "-". The province total then
        // equals C1's row.
        assertThat(provider.getPatrolStatisticsTotal(param(P))).extracting("companyNum", "patroledCompanyNum", "riskNum", "subAreaNum", "selfInspectionRate")
                .containsExactly(4, 3, 4, 3, "75.00%");

        // City with its own level: the "市本级" total of its belong_type 2 companies comes first.
        AdminPatrolStatisticsBackup20241231Param withOwn = param(C1);
        // The "一市市本级" row counts only 11100003, the belong-2 company on C1: patroled, with one
        // reform and a committed case. The district rows carry a null belongType.
        withOwn.setIncludeBelongType(2);
        assertThat(provider.getPatrolStatisticsList(withOwn).getRows())
                .extracting("areaName", "belongType", "companyNum", "patroledCompanyNum", "riskNum", "selfInspectionRate")
                .containsExactly(tuple("一市市本级", 2, 1, 1, 1, "100.00%"), tuple("一区", null, 2, 2, 2, "50.00%"),
                        tuple("二区", null, 1, 0, 1, "100.00%"));

        // DONG_YANG counts its own staff (on S2) and computes no self-check rate.
        AdminPatrolStatisticsBackup20241231Param dongYang = param(C1);
        // D1 counts the organisation user on S2. D2 counts nothing, even though S3 has a role-18
        // sys_user.
        dongYang.setSystemDeploymentSource((byte) 1);
        assertThat(provider.getPatrolStatisticsList(dongYang).getRows()).extracting("areaId", "hasStaffAreaNum", "selfInspectionRate")
                .containsExactly(tuple(D1, 1, null), tuple(D2, 0, null));

        // District: its streets.
        assertThat(provider.getPatrolStatisticsList(param(D1)).getRows()).extracting("areaId", "companyNum", "allCompanyNum", "patroledCompanyNum")
                .containsExactly(tuple(S1, 2, 2, 2), tuple(S2, 0, 0, 0));

        // A null area is rejected before any query.
        assertThatThrownBy(() -> provider.getPatrolStatisticsList(param(null))).hasMessage("区域不能为空");
    }

    @Test
    void streetListsAndCoverage() {
        // There are three streets under C1, two per page. S2 has no company, so its riskNum is
        // null and its rates are "-".
        AdminPatrolStatisticsBackup20241231Param page = param(C1);
        page.setRows(2);
        JqGridData<AdminPatrolStatisticsBackup20241231Vo> first = provider.getStreetAreaPatrolStatisticsList(page);
        assertThat(first.getRecords()).isEqualTo(3);
        assertThat(first.getRows()).extracting("areaId", "companyNum", "allCompanyNum", "patroledCompanyNum", "riskNum", "rectificationRate",
                "subAreaNum", "hasStaffAreaNum", "selfInspectionRate").containsExactly(
                tuple(S1, 2, 2, 2, 2, "50.00%", 1, 1, "50.00%"),
                tuple(S2, 0, 0, 0, null, "-", 1, 0, "-"));
        page.setPage(2);
        // S3's allCompanyNum of 2 includes 11100004, which needs no patrol and so is left out of
        // companyNum.
        assertThat(provider.getStreetAreaPatrolStatisticsList(page).getRows()).extracting("areaId", "companyNum", "allCompanyNum", "riskNum",
                "hasStaffAreaNum18", "selfInspectionRate").containsExactly(tuple(S3, 1, 2, 1, 1, "100.00%"));

        // Unpaged, without the streets that have no company.
        assertThat(provider.getStreetAreaPatrolStatisticsListExNull(param(C1)).getRows()).extracting("areaId", "allCompanyNum", "patroledCompanyNum", "riskNum")
                .containsExactly(tuple(S1, 2, 2, 2), tuple(S3, 2, 0, 1));

        // At level 2: 4 companies need patrol, 3 of them normal, and 5 are valid. 3 are patroled,
        // one of them the suspended 11100002.
        AdminPatrolStatisticsBackup20241231Param cover = param(C1);
        cover.setAreaLevel(2);
        assertThat(provider.getPatrolCoverData(cover)).extracting("companyNum", "normalCompanyCurrNum", "allCompanyNum", "patroledCompanyNum",
                "patroledSuspensionCompanyNum").containsExactly(4, 3, 5, 3, 1);

        // Coverage by each company's own area; the city's own row is marked "本级".
        AdminPatrolStatisticsParam streets = new AdminPatrolStatisticsParam();
        streets.setAreaId(C1);
        streets.setAreaLevel(2);
        streets.setYear(2024);
        // D1, D2 and S2 have no companies on themselves and do not appear.
        assertThat(provider.getStreetsPatrolCoverData(streets)).extracting("areaId", "areaName", "companyNum", "patroledCompanyNum")
                .containsExactly(tuple(C1, "一市本级", 1, 1), tuple(S1, "一街", 2, 2), tuple(S3, "三街", 1, 0));
    }

    @Test
    void selfCheckRatesOfTheChildrenAndOfAnArea() {
        // Grade cases of 2024 only: D1 has 11100001 committed and 11100002 not, 1 of 2. D2 has
        // 11100005, 1 of 1.
        assertThat(provider.collectGradeCaseSelfInfoByParentId(C1, 2, null, null, null, (byte) 0, null))
                .extracting("areaId", "areaName", "value1", "value2", "value")
                .containsExactly(tuple(D1, "一区", 1, 2, "50.00%"), tuple(D2, "二区", 1, 1, "100.00%"));
        // showType 1: every street; includeBelongType 2: the city's own-level row first.
        assertThat(provider.collectGradeCaseSelfInfoByParentId(C1, 2, 2, null, 1, (byte) 0, null)).extracting("areaId", "value")
                .containsExactly(tuple(C1, "100.00%"), tuple(S1, "50.00%"), tuple(S2, "-"), tuple(S3, "100.00%"));

        // The whole city gives 3 committed of 4 = 75.00%. true gives its own-level 11100003 alone,
        // 1 of 1. false gives the street companies, 2 of 3 = 66.67%.
        assertThat(provider.collectGradeCaseSelfInfoByAreaId(C1, 2024, null, (byte) 0, null)).isEqualTo("75.00%");
        assertThat(provider.collectGradeCaseSelfInfoByAreaId(C1, 2024, true, (byte) 0, null)).isEqualTo("100.00%");
        assertThat(provider.collectGradeCaseSelfInfoByAreaId(C1, 2024, false, (byte) 0, null)).isEqualTo("66.67%");
    }

    @Test
    void reformRateTotalsOfTheSearchedArea() {
        RiskSolveRateSearchParam search = new RiskSolveRateSearchParam();
        search.setAreaId(P);
        search.setAreaLevel(1);
        search.setSearchAreaId(C1);
        search.setSearchAreaLevel(2);
        // Searching C1 from the province: 2 of 4 risks reformed = 50.00%, 3 of 4 companies
        // patroled = 75.00%, and 3 of 4 committed = 75.00%. The area level comes back as the
        // string "2".
        assertThat(provider.reformRateTotalData(search)).extracting(RATE.split(","))
                .containsExactly(C1, "一市", "2", 4, 2, "50.00%", 1, 0, 4, 3, 3, "75.00%", "75.00%");

        // cityLevel: the area's own-level companies only.
        RiskSolveRateSearchParam own = new RiskSolveRateSearchParam();
        own.setAreaId(C1);
        own.setAreaLevel(2);
        own.setCityLevel(true);
        // cityLevel narrows everything to 11100003: its one reform is not reformed (0.00%), and it
        // is patroled and committed (100.00%).
        assertThat(provider.reformRateTotalData(own)).extracting(RATE.split(","))
                .containsExactly(C1, "一市", "2", 1, 0, "0.00%", 1, 0, 1, 1, 1, "100.00%", "100.00%");
    }

    @Test
    void emptyAnswers() {
        // An area without companies, an unknown id and a null id all give "-".
        for (Long areaId : new Long[] {C2, 11999999L, null}) {
            assertThat(provider.collectGradeCaseSelfInfoByAreaId(areaId, 2024, null, (byte) 0, null)).isEqualTo("-");
        }
        assertThat(provider.collectGradeCaseSelfInfoByParentId(null, 2, null, null, null, (byte) 0, null)).isEmpty();

        RiskSolveRateSearchParam nothing = new RiskSolveRateSearchParam();
        nothing.setAreaId(11999999L);
        // For an unknown area, the identity fields are null, the counts are zero and the rates are
        // "-".
        assertThat(provider.reformRateTotalData(nothing)).extracting(RATE.split(","))
                .containsExactly(null, null, null, 0, 0, "-", 0, 0, 0, 0, 0, "-", "-");
    }
}

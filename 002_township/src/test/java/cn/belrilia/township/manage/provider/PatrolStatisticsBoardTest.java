/*
 * Calls the patrol-statistics provider bean directly and compares its figures with counts fixed by
 * the rows the parent class seeds. param() builds the shared query for an area, with YEAR and
 * deployment source 0. date() turns expected LocalDateTime values into the Date the views hold, so
 * tuples can be compared field by field in a fixed order. The tests cover per-area lists and
 * totals, paging, visualisation rates, annual indicators, risk distribution and coverage. Most
 * lists are matched with containsExactly, so row order is part of what is checked.
 */
package cn.belrilia.township.manage.provider;

import cn.belrilia.common.framework.jqgrid.JqGridData;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsAnnualIndicatorsParam;
import cn.belrilia.township.manage.model.param.AdminPatrolStatisticsParam;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsAnnualIndicatorsVo;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;
import cn.belrilia.township.manage.model.vo.admin.EnterpriseRiskDistributionVo;
import cn.belrilia.township.manage.provider.admin.IPatrolStatisticsServiceProvider;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;

/** The area patrol-statistics board and the visualisation figures through the provider bean. */
class PatrolStatisticsBoardTest extends PatrolStatisticsTestRows {

    /**
     * Property names in the order that every FIGURES tuple must follow; split on commas at each
     * use.
     */
    private static final String FIGURES = "areaId,companyNum,normalCompanyNum,suspensionCompanyNum,allCompanyNum,patroledCompanyNum,"
            + "riskNum,toBeRectifiedNum,toBeAccepted,redAlertNum,startEnforcementNum,rectificationRate,subAreaNum,hasStaffAreaNum,"
            + "hasStaffAreaNum17,hasStaffAreaNum18,lastPatrolTime,selfInspectionRate";

    @Autowired
    private IPatrolStatisticsServiceProvider provider;

    /**
     * Page and rows are left unset, so calls made with it get whatever paging the provider
     * defaults to.
     */
    static AdminPatrolStatisticsParam param(Long areaId) {
        AdminPatrolStatisticsParam param = new AdminPatrolStatisticsParam();
        param.setAreaId(areaId);
        param.setYear(YEAR);
        param.setSystemDeploymentSource((byte) 0);
        return param;
    }

    static Date date(LocalDateTime time) {
        // Null maps to null so rows without a patrol can expect null; the conversion uses the
        // system default zone.
        return time == null ? null : Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    @Test
    void cityListHasOneRowPerDistrictWithEveryFigure() {
        List<AdminPatrolStatisticsVo> rows = provider.getPatrolStatisticsList(param(C)).getRows();

        // Rates are strings with two decimals. Each expected rectificationRate equals (riskNum −
        // toBeRectifiedNum) / riskNum, e.g. D1 gives (3 − 1) / 3 = 66.67% and D2 gives (1 − 1) / 1
        // = 0.00%.
        assertThat(rows).extracting(FIGURES.split(",")).containsExactly(
                tuple(D1, 3, 2, 1, 4, 3, 3, 1, 1, 1, 1, "66.67%", 2, 1, 1, 0, date(T2), "66.67%"),
                tuple(D2, 1, 1, 0, 1, 0, 1, 1, 0, 0, 0, "0.00%", 2, 0, 0, 1, null, "100.00%"));
    }

    @Test
    void levelBranchesAndTheNullArea() {
        // Province: the parallel path, one row for the city (the companies on D1 and C count in it).
        assertThat(provider.getPatrolStatisticsList(param(P)).getRows()).extracting(FIGURES.split(",")).containsExactly(
                tuple(C, 5, 4, 1, 6, 3, 4, 2, 1, 1, 1, "50.00%", 4, 1, 1, 1, date(T2), "75.00%"));

        // City with its own level: a "市本级" total of the belong_type 2 companies comes first.
        AdminPatrolStatisticsParam withOwn = param(C);
        // The extra leading row carries belongType 2, while the district rows leave it null.
        withOwn.setIncludeBelongType(2);
        List<AdminPatrolStatisticsVo> rows = provider.getPatrolStatisticsList(withOwn).getRows();
        assertThat(rows).extracting("areaName", "belongType", "companyNum", "patroledCompanyNum")
                .containsExactly(tuple("测试市市本级", 2, 2, 1),
                        tuple("一区", null, 3, 3), tuple("二区", null, 1, 0));

        // District: its streets; S12's only company needs no patrol.
        assertThat(provider.getPatrolStatisticsList(param(D1)).getRows()).extracting("areaId", "companyNum", "allCompanyNum", "hasStaffAreaNum")
                .containsExactly(tuple(S11, 2, 2, 1), tuple(S12, 0, 1, 0));

        // Street total, with the last patrol time only a street gets.
        AdminPatrolStatisticsVo street = provider.getPatrolStatisticsTotal(param(S11));
        assertThat(street).extracting("areaName", "areaLevel", "companyNum", "allCompanyNum", "allLT4AreaCompanyNum", "patroledCompanyNum",
                        "riskNum", "subAreaNum", "hasStaffAreaNum", "lastPatrolTime", "selfInspectionRate")
                .containsExactly("一街", 4, 2, 2, 0, 2, 3, 1, 1, date(T2), "50.00%");
        // The same 5 companies, 3 patrolled and 50.00% as the province row for C above, where (4 −
        // 2) / 4 gives the rate.
        assertThat(provider.getPatrolStatisticsTotal(param(C))).extracting("companyNum", "allLT4AreaCompanyNum", "patroledCompanyNum",
                "rectificationRate", "subAreaNum", "hasStaffAreaNum", "lastPatrolTime").containsExactly(5, 2, 3, "50.00%", 4, 1, null);

        // Each of the four entry points must reject a null area with the same message.
        for (Runnable call : List.<Runnable>of(() -> provider.getPatrolStatisticsList(param(null)),
                () -> provider.getPatrolStatisticsTotal(param(null)), () -> provider.getStreetAreaPatrolStatisticsList(param(null)),
                () -> provider.getStreetAreaPatrolStatisticsListExNull(param(null)))) {
            assertThatThrownBy(call::run).hasMessage("区域不能为空");
        }
    }

    @Test
    void streetListsArePagedOrDropStreetsWithoutCompanies() {
        AdminPatrolStatisticsParam page = param(C);
        // Three rows per page over four streets gives records 4 and total 2, the page count ceil(4
        // / 3); with page unset, the first page holds S11, S12 and S21.
        page.setRows(3);
        JqGridData<AdminPatrolStatisticsVo> first = provider.getStreetAreaPatrolStatisticsList(page);
        assertThat(first.getRecords()).isEqualTo(4);
        assertThat(first.getTotal()).isEqualTo(2);
        // S12 has no risks, so riskNum is null and rectificationRate shows "-" instead of a
        // percentage.
        assertThat(first.getRows()).extracting("areaId", "companyNum", "allCompanyNum", "patroledCompanyNum", "riskNum", "rectificationRate",
                "subAreaNum", "hasStaffAreaNum", "lastPatrolTime", "selfInspectionRate").containsExactly(
                tuple(S11, 2, 2, 2, 3, "66.67%", 1, 1, date(T2), "50.00%"),
                tuple(S12, 0, 1, 0, null, "-", 1, 0, null, null),
                tuple(S21, 1, 1, 0, 1, "0.00%", 1, 0, null, "100.00%"));
        // The second page holds only the fourth street, S22, which has no companies at all.
        page.setPage(2);
        assertThat(provider.getStreetAreaPatrolStatisticsList(page).getRows()).extracting("areaId", "allCompanyNum")
                .containsExactly(tuple(S22, 0));

        // This variant returns three rows: S22, with allCompanyNum 0, is dropped, while S12 stays
        // because its one company counts in allCompanyNum.
        assertThat(provider.getStreetAreaPatrolStatisticsListExNull(param(C)).getRows()).extracting("areaId", "allCompanyNum", "patroledCompanyNum")
                .containsExactly(tuple(S11, 2, 2), tuple(S12, 1, 0),
                        tuple(S21, 1, 0));
    }

    @Test
    void visualisationRatesAndAnnualIndicators() {
        AdminPatrolStatisticsParam city = param(C);
        // areaLevel is set for the rectification figures; the patrol-rate call below gets the same
        // D1 and D2 rows without it.
        city.setAreaLevel(2);
        assertThat(provider.getRectificationForVisualization(city)).extracting("areaId", "rectificationRate")
                .containsExactly(tuple(D1, "66.67%"), tuple(D2, "0.00%"));
        assertThat(provider.getPatrolRateForVisualization(param(C))).extracting("areaId", "companyNum", "patroledNormalCompanyNum", "patroaledCompanyRate")
                .containsExactly(tuple(D1, 3, 2, "100.00%"), tuple(D2, 1, 0, "0.00%"));

        // Districts count only the companies that are not the city's own (belongType 0); cities count all.
        AdminPatrolStatisticsAnnualIndicatorsParam annual = new AdminPatrolStatisticsAnnualIndicatorsParam();
        annual.setAreaScope(3);
        annual.setYear(YEAR);
        // The assertion looks only at D1 and D2, so other areas the scope returns do not affect
        // it.
        assertThat(provider.getPatrolRateForAnnualIndicators(annual)).filteredOn(v -> v.getAreaId() == D1 || v.getAreaId() == D2)
                .extracting("areaId", "companyNum", "normalCompanyNum", "allCompanyNum", "patroledCompanyNum", "normalPatroaledCompanyRate")
                .containsExactly(tuple(D1, 2, 1, 3, 2, "100.00%"), tuple(D2, 1, 1, 1, 0, "0.00%"));
        // At scope 2, C shows the same 5 companies and 3 patrolled as its own total above.
        annual.setAreaScope(2);
        assertThat(provider.getPatrolRateForAnnualIndicators(annual)).filteredOn(v -> v.getAreaId() == C)
                .extracting(AdminPatrolStatisticsAnnualIndicatorsVo::getCompanyNum, AdminPatrolStatisticsAnnualIndicatorsVo::getPatroledCompanyNum)
                .containsExactly(tuple(5, 3));
    }

    @Test
    void riskDistributionAndCoverage() {
        AdminPatrolStatisticsParam city = param(C);
        city.setAreaLevel(2);
        EnterpriseRiskDistributionVo risk = provider.getEnterpriseRiskDistribution(city);
        assertThat(risk).extracting("oneRiskCompanyNum", "twoRiskCompanyNum", "threeRiskCompanyNum", "fourRiskCompanyNum",
                "fiveRiskCompanyNum", "eightRiskCompanyNum", "oneRiskCompanyNumRate", "fiveRiskCompanyNumRate")
                .containsExactly(2, 1, 1, 1, 0, 1, "33.33%", "0.00%");

        // Coverage repeats the figures seen for C: 5 and 6 companies, 2 in allLT4AreaCompanyNum
        // and 3 patrolled.
        assertThat(provider.getPatrolCoverData(city)).extracting("companyNum", "normalCompanyCurrNum", "allCompanyNum", "allLT4AreaCompanyNum",
                "patroledCompanyNum", "patroledSuspensionCompanyNum").containsExactly(5, 4, 6, 2, 3, 1);

        // This list mixes levels: one row at level 2, the district at level 3, then the streets at
        // level 4, in that order.
        assertThat(provider.getStreetsPatrolCoverData(city)).extracting("areaName", "areaLevel", "allCompanyNum", "patroledCompanyNum")
                .containsExactly(tuple("测试市本级", 2, 1, 0), tuple("一区", 3, 1, 1),
                        tuple("一街", 4, 2, 2), tuple("二街", 4, 1, 0),
                        tuple("三街", 4, 1, 0));
    }
}

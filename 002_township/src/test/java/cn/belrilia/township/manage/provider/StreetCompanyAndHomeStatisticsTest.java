/*
 * Checks the street company board, the home-page counters, single-company patrol facts and the
 * per-area self-commit rates of the patrol statistics provider. The data comes from the rows
 * PatrolStatisticsTestRows inserts before each test. Every expected number is a count or ratio of
 * those rows, so changing a fixture row changes the numbers here. The street helper builds the
 * shared board query for the current year, and several tests copy it and set one more filter.
 */
package cn.belrilia.township.manage.provider;

import cn.belrilia.township.manage.model.param.StreetCompanyStatisticsParam;
import cn.belrilia.township.manage.model.vo.admin.StreetCompanyStatisticslVo;
import cn.belrilia.township.manage.provider.admin.IPatrolStatisticsServiceProvider;

import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static cn.belrilia.township.manage.provider.PatrolStatisticsBoardTest.date;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.entry;
import static org.assertj.core.api.Assertions.tuple;

/** The street company board, the home counters, per-company facts and the self-commit rates. */
class StreetCompanyAndHomeStatisticsTest extends PatrolStatisticsTestRows {

    @Autowired
    private IPatrolStatisticsServiceProvider provider;

    /**
     * Builds a board query for the current year. A null level stays null instead of being narrowed
     * to a byte. The 100 rows per page keep every fixture company on one page unless a test sets
     * its own page size.
     */
    static StreetCompanyStatisticsParam street(Long areaId, Integer level) {
        StreetCompanyStatisticsParam param = new StreetCompanyStatisticsParam();
        param.setAreaId(areaId);
        param.setLevel(level == null ? null : level.byteValue());
        param.setYear(YEAR);
        param.setRows(100);
        return param;
    }

    @Test
    void streetCompanyBoard() {
        // Stop clues: the newest XZXG one wins; without XZXG the FWGJ one.
        jdbcTemplate.update("INSERT INTO company_proposed_change (id, cid, stop_data_source, stop_type, is_valid, create_date) VALUES"
                + " (9600001, 9100001, 1, 2, 1, NOW() - INTERVAL 2 DAY), (9600002, 9100001, 1, 1, 1, NOW()), (9600003, 9100003, 2, 2, 1, NOW())");

        // At the city there are 6 valid companies, since 9100007 is invalid: 5 normal and 1
        // suspended. Patroled are 9100001 and 9100004 (done) and the suspended 9100002 (ended).
        // Not patroled are 9100005 (only in progress this year) and 9100006. 9100003 needs no
        // patrol and falls in neither group.
        assertThat(provider.getStreetCompanyStatisticsTotal(street(C, 2))).extracting("totalNum", "totalNormalNum", "totalSuspensionNum",
                        "patroledNum", "patroledNormalNum", "patroledSuspensionNum", "notPatroledNum", "notPatroledNormalNum", "lastUpdateTime")
                .containsExactly(6, 5, 1, 3, 2, 1, 2, 2, date(T4));

        // D1's board holds the companies of D1 and of its streets, ordered by cid. 9100001 has two
        // reforms found this year (risk 2), and the acceptance record of 9300001 makes one of them
        // overdue. Its stop type is 1 because clue 9600002 is newer than 9600001. 9100004 has no
        // grade, so its grade name is empty.
        List<StreetCompanyStatisticslVo> rows = provider.getStreetCompanyStatisticsList(street(D1, null)).getRows();
        assertThat(rows).extracting("cid", "riskNum", "toBeRectifiedNum", "toBeAcceptedNum", "redAlertNum", "startEnforcementNum",
                        "overdueNotRectifiedNum", "curYearPotalNum", "potalNum", "lastPatrolTime", "townshipStopType", "gradeName")
                .containsExactly(tuple(9100001L, "2", "1", "0", "1", "0", "1", "1", "1", date(T1), 1, "甲类"),
                        tuple(9100002L, "1", "0", "1", "0", "1", "0", "1", "1", date(T2), null, "乙类"),
                        tuple(9100003L, "0", "0", "0", "0", "0", "0", "0", "0", null, 2, "丙类"),
                        tuple(9100004L, "0", "0", "0", "0", "0", "0", "1", "1", date(T4), null, ""));
        // With two rows per page, page 2 holds the third and fourth companies of the same cid
        // order.
        StreetCompanyStatisticsParam secondPage = street(D1, null);
        secondPage.setRows(2);
        secondPage.setPage(2);
        assertThat(provider.getStreetCompanyStatisticsList(secondPage).getRows()).extracting("cid").containsExactly(9100003L, 9100004L);
        // hasCurrYearPatrol 0 keeps only 9100003, the one D1 company with no patrol this year.
        StreetCompanyStatisticsParam notPatroled = street(D1, null);
        notPatroled.setHasCurrYearPatrol(0);
        assertThat(provider.getStreetCompanyStatisticsList(notPatroled).getRows()).extracting("cid").containsExactly(9100003L);
        StreetCompanyStatisticsParam keyword = street(D1, null);
        keyword.setKeyWord("USCC9100004");
        assertThat(provider.getStreetCompanyStatisticsList(keyword).getRows()).extracting("cid").containsExactly(9100004L);

        // D1 has two streets, but only S11 has staff: its two users with role 16 ("16" and
        // "16,17"). S12's role-16 user is forbidden and does not count.
        assertThat(provider.getStreetStaffNum(D1)).extracting("subAreaNum", "hasStaffAreaNum", "staffNum").containsExactly(2, 1, 2);
    }

    @Test
    void homeCounters() {
        // This year the unpatroled companies at the city are 9100005 and 9100006. Last year only
        // 9100005 had a done patrol, so 4 of the 5 valid companies that need patrol count.
        assertThat(provider.getUnPatrolCompanyNum(C, YEAR)).isEqualTo(2);
        assertThat(provider.getUnPatrolCompanyNum(C, YEAR - 1)).isEqualTo(4);
        // Grouped by district, only D2 has an unpatroled company (9100005). 9100006 sits on the
        // city itself and so falls in no district row. The count comes back as a Long.
        assertThat((Map<Object, Object>) provider.getUnPatrolCompanyNumByAreaPid(C, 2)).containsOnlyKeys(D2)
                .extractingByKey(D2).isEqualTo(Map.of("areaId", D2, "unPatrolCompanyNum", 1L));
        assertThat(provider.getUnPatrolCompanyNum2(C, YEAR, null)).extracting("unPatrolCompanyNum", "unPatrolCompanyNum1", "unPatrolCompanyNum2")
                .containsExactly(2, 1, 1);
        // 5 companies need patrol, 6 are valid, and 3 are patroled.
        assertThat(provider.getCompanyNumDataForHome(C, 2, null, null)).extracting("companyNum", "allCompanyNum", "patroledCompanyNum")
                .containsExactly(5, 6, 3);
        assertThat(provider.getHomeTownship(C, null, null, YEAR)).extracting("unPatrolCompany1", "unPatrolCompany2").containsExactly(1, 1);
        // The two companies registered above street level are 9100004 on D1 and 9100006 on C.
        assertThat(provider.countCompanyNumForHome(C, 2, null, null).getAllLT4AreaCompanyNum()).isEqualTo(2);
        // Only streets with companies that need patrol appear. S11 has 9100001 and 9100002, both
        // patroled; S21 has 9100005, not patroled. S12's 9100003 needs no patrol, and S22 has no
        // companies.
        assertThat(provider.listStreetCompanyPatrolStatisticsForHome(C, 2, null, null))
                .extracting("areaId", "areaId3", "areaName", "companyNum", "patrolCompanyNum")
                .containsExactly(tuple(S11, D1, "一街", 2, 2), tuple(S21, D2, "三街", 1, 0));
        // Without a deployment source, S11 has staff (two sys_user rows) and S12 has none, because
        // its user is forbidden. With source 1 the order flips: S12's organisation user counts,
        // and S11's users do not.
        assertThat(provider.getAreaStaffingData(D1, 3, null)).extracting("areaId", "num", "totalNum", "userNum")
                .containsExactly(tuple(S11, 1, 1, 2), tuple(S12, 0, 1, 0));
        // DONG_YANG counts its own staff table.
        assertThat(provider.getAreaStaffingData(D1, 3, (byte) 1)).extracting("areaId", "num", "userNum")
                .containsExactly(tuple(S12, 1, 1), tuple(S11, 0, 0));
    }

    @Test
    void companyPatrolFacts() {
        // Dates come back as yyyy/MM/dd strings. 9100005's last date is last year's done patrol,
        // because this year's is in progress without a time. 9100003, never patroled, gives an
        // empty string. Only a done patrol this year counts as finished, so the ended 9100002
        // gives false.
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy/MM/dd");
        assertThat(provider.getLastPatrolDateByCid(9100001L)).isEqualTo(T1.format(day));
        assertThat(provider.getLastPatrolDateByCid(9100005L)).isEqualTo(T5_LAST_YEAR.format(day));
        assertThat(provider.getLastPatrolDateByCid(9100003L)).isEmpty();
        assertThat(provider.isFinishedCurrYearPatrol(9100001L)).isTrue();
        assertThat(provider.isFinishedCurrYearPatrol(9100002L)).isFalse();
        assertThat(provider.isFinishedCurrYearPatrol(9100005L)).isFalse();
    }

    @Test
    void selfCommitRatesPerSubArea() {
        // Each rate is committed cases over this year's cases. D1 has 9100001 and 9100004
        // committed and 9100002 not, so 2 of 3 = 66.67%. D2 has 9100005, 1 of 1. Last year's case
        // of 9100001 is not counted.
        assertThat(provider.collectGradeCaseSelfInfoByParentId(C, 2, null, null, null, null, null))
                .extracting("areaId", "areaId2", "value1", "value2", "value")
                .containsExactly(tuple(D1, C, 2, 3, "66.67%"), tuple(D2, C, 1, 1, "100.00%"));
        // With showType 1 the rows are the streets. Streets without a case, S12 and S22, show "-"
        // instead of a rate.
        assertThat(provider.collectGradeCaseSelfInfoByParentId(C, 2, null, null, 1, null, null)).extracting("areaId", "value")
                .containsExactly(tuple(S11, "50.00%"), tuple(S12, "-"), tuple(S21, "100.00%"), tuple(S22, "-"));
        // The city's own row counts its own-level companies only (9100004 committed, 9100006 has no case).
        assertThat(provider.collectGradeCaseSelfInfoByParentId(C, 2, 2, null, null, null, null)).extracting("areaId", "value1", "value2")
                .containsExactly(tuple(C, 1, 1), tuple(D1, 2, 3), tuple(D2, 1, 1));
        // A null parent area gives an empty list, not an error.
        assertThat(provider.collectGradeCaseSelfInfoByParentId(null, 2, null, null, null, null, null)).isEmpty();
    }

    @Test
    void areaLevelAndBelongTypeBranchesAndErrors() {
        // isCurrent maps to belongType 2 at a city and to 0 at a district (false to 2).
        assertThat(provider.getCompanyNumDataForHome(C, 2, true, null)).extracting("companyNum", "patroledCompanyNum").containsExactly(2, 1);
        // At the city, true counts 9100004 and 9100006, one of them patroled. At D1, true counts
        // 9100001 and 9100002 (belong 0), both patroled, and false counts 9100004 (belong 2)
        // alone.
        assertThat(provider.getCompanyNumDataForHome(D1, 3, true, null)).extracting("companyNum", "patroledCompanyNum").containsExactly(2, 2);
        assertThat(provider.getCompanyNumDataForHome(D1, 3, false, null)).extracting("companyNum", "patroledCompanyNum").containsExactly(1, 1);
        // Belong type 2 leaves 9100006 as the one unpatroled company.
        assertThat(provider.getUnPatrolCompanyNum2(C, YEAR, 2)).extracting("unPatrolCompanyNum", "unPatrolCompanyNum1").containsExactly(1, 1);
        // Every D1 company that needs patrol is patroled, so the count is zero. S21 has 9100005.
        assertThat(provider.getUnPatrolCompanyNum(D1, YEAR)).isZero();
        assertThat(provider.getUnPatrolCompanyNum(S21, YEAR)).isEqualTo(1);
        // Belong type 2 at the city counts 9100004 (patroled) and 9100006 (not patroled).
        StreetCompanyStatisticsParam own = street(C, 2);
        own.setBelongType(2);
        assertThat(provider.getStreetCompanyStatisticsTotal(own)).extracting("totalNum", "patroledNum", "notPatroledNum").containsExactly(2, 1, 1);
        // At a street, lastUpdateTime is T2, the later of the patrol times of 9100001 and 9100002.
        assertThat(provider.getStreetCompanyStatisticsTotal(street(S11, 4))).extracting("totalNum", "patroledNum", "notPatroledNum", "lastUpdateTime")
                .containsExactly(2, 2, 0, date(T2));

        // A null area id and an unknown one fail with different messages. Both board queries
        // reject a null area too.
        assertThatThrownBy(() -> provider.getHomeTownship(null, null, null, YEAR)).hasMessage("行政区划Id不能为空");
        assertThatThrownBy(() -> provider.getHomeTownship(9999999L, null, null, YEAR)).hasMessage("该区域不存在");
        assertThatThrownBy(() -> provider.getStreetCompanyStatisticsTotal(street(null, 2))).hasMessage("区域不能为空");
        assertThatThrownBy(() -> provider.getStreetCompanyStatisticsList(street(null, 2))).hasMessage("区域不能为空");
    }
}

/*
 * Checks the company-side patrol views of the provider bean against rows written straight into the
 * database. Before each test it clears ids 13000000 to 13999999 from every table it uses, then
 * writes five patrols and six reforms of patrol 13000101. Their times and deadlines are offsets
 * from one shared NOW, so the expected counts hold on any day. Tests that need archive,
 * declaration, exam, certificate or project rows add them themselves, and one test moves patrols
 * into an earlier year to reach the empty branches.
 */
package cn.belrilia.township.manage.provider.company;

import cn.belrilia.township.manage.model.vo.company.CompanyPatrolDetailDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolIndexDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolOverdueInformationVo;
import cn.belrilia.township.manage.model.vo.company.CompanyPatrolSystemDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyRiskNotificationDataVo;
import cn.belrilia.township.manage.model.vo.company.CompanyRiskNotificationItemVo;
import cn.belrilia.township.manage.model.vo.company.CompanyTownShipIndexVo;
import cn.belrilia.township.support.ApplicationTestSupport;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * The company-side patrol views through the provider bean. Company 13000001 has patrols
 * 13000101 (this year, done, with six reforms), 13000102 (last year, done), 13000103 (this year,
 * in progress) and 13000105 (this year, done, earlier); company 13000002 has patrol 13000104 and
 * no other records.
 */
class PatrolToCompanyProviderServiceTest extends ApplicationTestSupport {

    private static final long CID = 13000001L;
    private static final long OTHER_CID = 13000002L;
    private static final int YEAR = LocalDate.now().getYear();
    private static final LocalDateTime NOW = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);

    @Autowired
    private IPatrolToCompanyProviderService provider;

    @BeforeEach
    void rows() {
        // Deleting by id range leaves other tests' rows in the shared database alone, and clears
        // leftovers of a failed run, so the fixed-id inserts below don't collide.
        for (String table : List.of("tm_patrol_info", "tm_patrol_item", "reform_item_basic", "reform_item_acceptance_record",
                "lite_archive_count", "wanda_declare", "phc_physical_check", "hfi_check_plan", "certificate_staff_detail",
                "ts_project_simple")) {
            jdbcTemplate.update("DELETE FROM " + table + " WHERE id BETWEEN 13000000 AND 13999999");
        }
        // This year's patrols are a minute, zero and an hour old, which fixes their order in the
        // index; of this company's patrols only 13000101 lies in street 13000900.
        patrol(13000101, CID, YEAR, 2, NOW.minusMinutes(1), 13000900);
        patrol(13000102, CID, YEAR - 1, 2, NOW.minusYears(1), 13000901);
        patrol(13000103, CID, YEAR, 1, NOW, 13000901);
        patrol(13000105, CID, YEAR, 2, NOW.minusHours(1), 13000901);
        patrol(13000104, OTHER_CID, YEAR, 2, NOW, 13000900);
        // Reform, status, days since found, deadline in days from now of its record (null: none) and of the item.
        reform(13000201, 1, 20, -1, null);    // resolved
        reform(13000202, 0, 2, -1, null);     // taken, under 5 days, overdue
        // Worked case: the item's deadline passed nine days ago but the record's is three days
        // ahead, so 13000203 is not overdue and 13000202 stays the only overdue one of the two
        // taken reforms.
        reform(13000203, 3, 10, 3, -9);       // returned, taken, 5 days or more, the record's deadline counts
        reform(13000204, 0, 1, null, 1);      // not taken
        reform(13000205, 0, 3, null, -2);     // not taken, overdue
        reform(13000206, 2, 4, -1, null);     // waits for acceptance
    }

    @Test
    void indexGroupsPatrolsByYearWithOverdueCounts() {
        Map<Integer, List<CompanyPatrolIndexDataVo>> index = provider.getCompanyPatrolIndexData(CID);
        assertThat(index).containsOnlyKeys(YEAR, YEAR - 1);
        // Within a year patrols come newest patrol time first, whatever their status: 13000103
        // (now), 13000101 (a minute ago), 13000105 (an hour ago).
        assertThat(index.get(YEAR)).extracting(CompanyPatrolIndexDataVo::getId).containsExactly(13000103L, 13000101L, 13000105L);
        // Index 1 is 13000101, the only patrol with reforms: six in all, one resolved, two taken
        // (13000202 under five days, 13000203 at five or more) with one of them overdue, and two
        // counted as unaccepted with one overdue.
        CompanyPatrolOverdueInformationVo overdue = index.get(YEAR).get(1).getCompanyPatrolOverdueInformationVo();
        assertThat(overdue).extracting("reformRiskNum", "reformedRiskNum", "unReformRiskNum1", "unReformRiskNum5", "unReformRiskNum",
                "unAcceptRiskNum", "exceedTimeUnReformRiskNum", "exceedTimeUnAcceptRiskNum").containsExactly(6, 1, 1, 1, 2, 2, 1, 1);
        // A patrol without reforms counts zeros.
        assertThat(index.get(YEAR - 1).get(0).getCompanyPatrolOverdueInformationVo())
                .extracting("reformRiskNum", "reformedRiskNum", "unReformRiskNum", "unAcceptRiskNum").containsExactly(0, 0, 0, 0);

        // At level 4 the id is compared with the patrol's street, so only 13000101 matches; the
        // other patrol in 13000900 belongs to OTHER_CID.
        Map<Integer, List<CompanyPatrolIndexDataVo>> area = provider.getCompanyPatrolAreaIndexData(CID, 13000900L, 4);
        assertThat(area).containsOnlyKeys(YEAR);
        assertThat(area.get(YEAR)).singleElement().satisfies(p -> {
            assertThat(p.getId()).isEqualTo(13000101L);
            assertThat(p.getCompanyPatrolOverdueInformationVo().getReformRiskNum()).isEqualTo(6);
        });
        // At level 3 the id is compared with area_id3, which patrol() sets to 13000800 on every
        // row, so both years come back.
        assertThat(provider.getCompanyPatrolAreaIndexData(CID, 13000800L, 3)).containsOnlyKeys(YEAR, YEAR - 1);
    }

    @Test
    void detailGivesPatrolItemArchivesOverdueAndSystemDates() {
        item(13000301, 13000101, CID);
        // Archive rows are looked up by company and year: the YEAR row fills the this-year file
        // fields and the YEAR - 1 row the Last fields, replacing the item's own texts.
        jdbcTemplate.update("INSERT INTO lite_archive_count (id, cid, year, third_state_str, check_state_str, hse_manage_state_str,"
                + " staff_state_str, train_state_str, physical_state_str) VALUES (13000401, ?, ?, '三同时今年', '检测今年', '管理今年',"
                + " '人员今年', '培训今年', '体检今年'), (13000402, ?, ?, '三同时去年', '检测去年', '管理去年', '人员去年', '培训去年',"
                + " '体检去年')", CID, YEAR, CID, YEAR - 1);
        jdbcTemplate.update("INSERT INTO wanda_declare (id, cid, declare_time) VALUES (13000501, ?, '2024-03-05 10:00:00'),"
                + " (13000502, ?, '2023-01-01 10:00:00')", CID, CID);
        // The exam date comes from the stage-2 check although the stage-1 check is later.
        jdbcTemplate.update("INSERT INTO phc_physical_check (id, cid, check_stage, check_date) VALUES (13000601, ?, 2, '2024-04-06'),"
                + " (13000602, ?, 1, '2024-09-09')", CID, CID);
        jdbcTemplate.update("INSERT INTO hfi_check_plan (id, cid, check_date) VALUES (13000701, ?, '2024-05-07 23:59:00')", CID);
        // One certificate is valid until a year from now and one expired long ago, so the two
        // certificate fields read the valid and the invalid text.
        jdbcTemplate.update("INSERT INTO certificate_staff_detail (id, cid, certificate_type, staff_type, validate_date) VALUES"
                + " (13000801, ?, 2, 1, ?), (13000802, ?, 1, 2, '2020-01-01')", CID, NOW.plusYears(1), CID);
        // Only three projects belong to CID; 13000904 belongs to the other company, so the count
        // is 3.
        jdbcTemplate.update("INSERT INTO ts_project_simple (id, cid, name) VALUES (13000901, ?, 'a'), (13000902, ?, 'b'),"
                + " (13000903, ?, 'c'), (13000904, ?, 'd')", CID, CID, CID, OTHER_CID);

        CompanyPatrolDetailDataVo detail = provider.getCompanyPatrolIDetailData(13000101L);
        assertThat(detail.getPatrolInfoVo().getPatrolName()).isEqualTo("patrol-13000101");
        assertThat(detail.getPatrolItemVo().getThreeNum()).isEqualTo(3);
        assertThat(detail.getPatrolItemVo()).extracting("hseFileThree", "hseFileUnitHealth", "hseFileThreeLast", "hseFileTrainLast")
                .containsExactly("三同时今年", "体检今年", "三同时去年", "培训去年");
        assertThat(detail.getCompanyPatrolOverdueInformationVo().getUnReformRiskNum()).isEqualTo(2);
        CompanyPatrolSystemDataVo system = detail.getCompanyPatrolSystemDataVo();
        assertThat(system).extracting("reportTimeStr", "physicalExamTimeStr", "regularInspectionTimeStr", "personCertificateStr",
                "trainingCertificateStr", "tsProjectSimpleNum").containsExactly("2024/03/05", "2024/04/06", "2024/05/07", "有效", "无效", "3");
    }

    @Test
    void detailWithoutRecordsKeepsItemValuesAndUnknownPatrolFails() {
        // Patrol 13000104 has no archive, declaration, exam, certificate, project or reform rows,
        // so the item's texts survive and each system field takes its empty form: a null report
        // date, the no-data text, the invalid text and a count of 0.
        item(13000302, 13000104, OTHER_CID);
        CompanyPatrolDetailDataVo detail = provider.getCompanyPatrolIDetailData(13000104L);
        assertThat(detail.getPatrolItemVo()).extracting("hseFileThree", "hseFileThreeLast").containsExactly("item-file", "item-file-last");
        assertThat(detail.getCompanyPatrolOverdueInformationVo()).extracting("reformRiskNum", "unReformRiskNum").containsExactly(0, 0);
        assertThat(detail.getCompanyPatrolSystemDataVo()).extracting("reportTimeStr", "physicalExamTimeStr", "regularInspectionTimeStr",
                "personCertificateStr", "trainingCertificateStr", "tsProjectSimpleNum").containsExactly(null, "无数据", "无数据", "无效", "无效", "0");

        assertThatThrownBy(() -> provider.getCompanyPatrolIDetailData(13999999L)).isInstanceOf(NullPointerException.class);
    }

    @Test
    void riskNotificationListsPatrolRisksNewestFirst() {
        CompanyRiskNotificationDataVo notice = provider.getCompanyRiskNotificationData(13000101L);
        assertThat(notice.getPatrolName()).isEqualTo("patrol-13000101");
        List<CompanyRiskNotificationItemVo> items = notice.getCompanyRiskNotificationItemVoList();
        // Reforms come newest find time first: found 1, 2, 3, 4, 10 and 20 days ago.
        assertThat(items).extracting(CompanyRiskNotificationItemVo::getReformId)
                .containsExactly(13000204L, 13000202L, 13000205L, 13000206L, 13000203L, 13000201L);
        CompanyRiskNotificationItemVo resolved = items.get(5);
        // Only the resolved reform's record carries finish and acceptance dates, shown as
        // yyyy/MM/dd; its record id is the reform id plus 100, as reform() writes it.
        assertThat(resolved).extracting("patrolId", "reformRecordId", "reformName", "reformMeasure", "actualFinishTimeStr", "acceptanceDateStr")
                .containsExactly(13000101L, 13000201L + 100, "risk-13000201", "measure-13000201", "2024/06/01", "2024/06/02");
        // A reform without a record gets no record id and a dash in place of a finish date.
        assertThat(items.get(0)).extracting("reformRecordId", "actualFinishTimeStr").containsExactly(null, "-");
        assertThat(provider.getCompanyRiskNotificationData(13000105L).getCompanyRiskNotificationItemVoList()).isEmpty();
    }

    @Test
    void assistanceCountsCompletedPatrolsAndShowsTheLatest() {
        // Only completed patrols count: 13000103 is newer but in progress, so the latest is
        // 13000101, a minute old, with masked people and a yyyy-MM-dd date.
        String latest = "张**/" + NOW.minusMinutes(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // Both methods must build the same card: 3 completed patrols in all (13000101, 13000102,
        // 13000105), 2 of them this year.
        for (CompanyTownShipIndexVo card : List.of(provider.getTownshipAssistanceData(CID), provider.getCompanyTownShipIndexData(CID))) {
            assertThat(card).extracting("patrolTotalNums", "patrolNums", "patrolStatusStr", "patrolPeopleAndTime")
                    .containsExactly(3, 2, "已完成", latest);
        }
        // Completed patrols only in earlier years: the total alone; none at all: the empty card.
        jdbcTemplate.update("UPDATE tm_patrol_info SET year = ? WHERE id IN (13000101, 13000105)", YEAR - 2);
        assertThat(provider.getTownshipAssistanceData(CID)).extracting("patrolTotalNums", "patrolNums", "patrolStatusStr", "patrolPeopleAndTime")
                .containsExactly(3, 0, null, "");
        assertThat(provider.getTownshipAssistanceData(13999999L)).extracting("patrolTotalNums", "patrolNums", "patrolStatusStr")
                .containsExactly(0, 0, null);
    }

    /**
     * The street goes into both area_id and area_id4, and area_id3 is always 13000800.
     */
    private void patrol(long id, long cid, int year, int status, LocalDateTime time, long street) {
        jdbcTemplate.update("INSERT INTO tm_patrol_info (id, cid, unit_name, patrol_name, year, patrol_people, patrol_time, patrol_status,"
                + " area_id, area_id3, area_id4, is_valid) VALUES (?, ?, ?, ?, ?, '张三丰', ?, ?, ?, 13000800, ?, 1)",
                id, cid, "unit-" + cid, "patrol-" + id, year, time, status, street, street);
    }

    private void item(long id, long patrolId, long cid) {
        jdbcTemplate.update("INSERT INTO tm_patrol_item (id, cid, patrol_id, three_num, hse_file_three, hse_file_three_last, is_valid)"
                + " VALUES (?, ?, ?, 3, 'item-file', 'item-file-last', 1)", id, cid, patrolId);
    }

    /** A reform of patrol 13000101, with a record (id + 100) when recordDeadlineDays is given. */
    private void reform(long id, int status, int foundDaysAgo, Integer recordDeadlineDays, Integer deadlineDays) {
        // Source 7 with source id 13000101 ties every reform to patrol 13000101; a null
        // deadlineDays leaves require_finish_time null.
        jdbcTemplate.update("INSERT INTO reform_item_basic (id, cid, name, find_time, reform_item_source, reform_item_source_id, status,"
                + " reform_measure, require_finish_time, is_valid) VALUES (?, ?, ?, ?, 7, 13000101, ?, ?, ?, 1)", id, CID, "risk-" + id,
                NOW.minusDays(foundDaysAgo), status, "measure-" + id, deadlineDays == null ? null : NOW.plusDays(deadlineDays));
        if (recordDeadlineDays != null) {
            // Finish and acceptance dates are written only for status 1, the resolved reform.
            jdbcTemplate.update("INSERT INTO reform_item_acceptance_record (id, reform_item_id, cid, require_finish_time, actual_finish_time,"
                    + " acceptance_date, is_valid) VALUES (?, ?, ?, ?, ?, ?, 1)", id + 100, id, CID, NOW.plusDays(recordDeadlineDays),
                    status == 1 ? "2024-06-01" : null, status == 1 ? "2024-06-02" : null);
        }
    }
}

package cn.belrilia.township.manage.provider;

import cn.belrilia.township.support.ApplicationTestSupport;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;

/**
 * The rows the patrol statistics tests share (ids 9000000–9999999).
 * <pre>
 * province P ─ city C ─ district D1 ─ streets S11, S12
 *                     └ district D2 ─ streets S21, S22 (no companies)
 * company  area  state      needs patrol  belong  grade  risk  patrols (this year unless said)
 * 9100001  S11   normal     yes           0       1      1     done
 * 9100002  S11   suspended  yes           0       2      2     ended
 * 9100003  S12   normal     no (list 1)   0       3      1     -
 * 9100004  D1    normal     yes           2       -      3     done
 * 9100005  S21   normal     yes           0       2      4     in progress; done last year
 * 9100006  C     normal     yes           2       1      8     -
 * 9100007  S11   invalid
 * </pre>
 * Township reforms found this year: 9100001 open red alert + done, 9100002 awaiting acceptance
 * under enforcement, 9100005 returned (and a done one of last year, and one not from the
 * township). Staff: S11 users with roles 16 and 16,17; S12 a forbidden 16 and a DONG_YANG user;
 * S21 role 18. Grade cases this year: 9100001 committed, 9100002 not, 9100004 and 9100005 committed.
 */
abstract class PatrolStatisticsTestRows extends ApplicationTestSupport {

    /**
     * Taken from the clock, so every year-bound row and assertion moves with the year the tests
     * run in. Rows of YEAR - 1 must stay out of this year's counts.
     */
    static final int YEAR = LocalDate.now().getYear();
    static final long P = 9000001L, C = 9000010L, D1 = 9000100L, D2 = 9000200L, S11 = 9001001L, S12 = 9001002L, S21 = 9002001L,
            S22 = 9002002L;
    /** Patrol times of 9100001, 9100002 and 9100004. */
    static final LocalDateTime T1 = LocalDateTime.of(YEAR, 1, 2, 9, 0), T2 = LocalDateTime.of(YEAR, 1, 3, 9, 0),
            T4 = LocalDateTime.of(YEAR, 1, 1, 9, 0), T5_LAST_YEAR = LocalDateTime.of(YEAR - 1, 6, 1, 9, 0);

    @BeforeEach
    void rows() {
        // Clears the whole id range first, so rows left by an earlier run or another class cannot
        // change a count. Every table written below or in the tests is listed here.
        deleteRows(List.of("sys_area", "tm_company", "tm_patrol_info", "reform_item_basic", "reform_item_acceptance_record", "sys_user",
                "dy_organization_user", "company_grade_case", "company_proposed_change"), "id BETWEEN 9000000 AND 9999999");
        area(P, null, "测试省", 1, P, null, null, null);
        area(C, P, "测试市", 2, P, C, null, null);
        area(D1, C, "一区", 3, P, C, D1, null);
        area(D2, C, "二区", 3, P, C, D2, null);
        area(S11, D1, "一街", 4, P, C, D1, S11);
        area(S12, D1, "二街", 4, P, C, D1, S12);
        area(S21, D2, "三街", 4, P, C, D2, S21);
        area(S22, D2, "四街", 4, P, C, D2, S22);

        // Arguments follow the table above: area, state (1 normal, 2 suspended), patrol list,
        // belong, grade, risk, then 1 for valid. Of the list values only 1 marks a company as
        // needing no patrol.
        company(9100001, S11, 1, null, 0, 1, 1, 1);
        company(9100002, S11, 2, null, 0, 2, 2, 1);
        company(9100003, S12, 1, 1, 0, 3, 1, 1);
        company(9100004, D1, 1, null, 2, null, 3, 1);
        company(9100005, S21, 1, 3, 0, 2, 4, 1);
        company(9100006, C, 1, 0, 2, 1, 8, 1);
        company(9100007, S11, 1, null, 0, 1, 1, 0);

        // Patrol states as the table reads them: 1 in progress, 2 done, 3 ended. 9200003 has no
        // time, so 9100005's last patrol date comes from 9200004.
        patrol(9200001, 9100001, S11, YEAR, 2, T1);
        patrol(9200002, 9100002, S11, YEAR, 3, T2);
        patrol(9200003, 9100005, S21, YEAR, 1, null);
        patrol(9200004, 9100005, S21, YEAR - 1, 2, T5_LAST_YEAR);
        patrol(9200005, 9100004, D1, YEAR, 2, T4);

        LocalDateTime found = LocalDateTime.of(YEAR, 1, 1, 10, 0);
        // 7 marks a township reform, and 9300006 with 5 is the one not from the township. All but
        // 9300005 are found this year.
        reform(9300001, 9100001, 7, 0, 1, found);
        reform(9300002, 9100001, 7, 1, 0, found);
        reform(9300003, 9100002, 7, 2, 2, found);
        reform(9300004, 9100005, 7, 3, 0, found);
        reform(9300005, 9100005, 7, 1, 0, found.minusYears(1));
        reform(9300006, 9100004, 5, 0, 0, found);
        // 9300001 is taken and past its deadline.
        jdbcTemplate.update("INSERT INTO reform_item_acceptance_record (id, reform_item_id, cid, deal_time_begin, require_finish_time, is_valid)"
                + " VALUES (9310001, 9300001, 9100001, ?, ?, 1)", found, found.plusHours(1));

        // Roles are comma lists, so 9400002 with "16,17" still counts as a role-16 user. The tests
        // expect forbidden 9400004 in no staff count.
        user(9400001, "16", S11, 0);
        user(9400002, "16,17", S11, 0);
        user(9400003, "18", S21, 0);
        user(9400004, "16", S12, 1);
        // The only DONG_YANG staff row. It puts S12 ahead of S11 when deployment source 1 is asked
        // for.
        jdbcTemplate.update("INSERT INTO dy_organization_user (id, data_source_id, area_id, is_valid) VALUES (9400101, 'dy9400101', ?, 1)", S12);

        // 9500005 is of last year and must not count in this year's self-commit rates.
        gradeCase(9500001, 9100001, YEAR, 1);
        gradeCase(9500002, 9100002, YEAR, 0);
        gradeCase(9500003, 9100005, YEAR, 1);
        gradeCase(9500004, 9100004, YEAR, 1);
        gradeCase(9500005, 9100001, YEAR - 1, 0);
    }

    void user(long id, String role, long areaId, int forbidden) {
        jdbcTemplate.update("INSERT INTO sys_user (id, username, role, area_id, is_forbidden) VALUES (?, ?, ?, ?, ?)",
                id, "u" + id, role, areaId, forbidden);
    }
}

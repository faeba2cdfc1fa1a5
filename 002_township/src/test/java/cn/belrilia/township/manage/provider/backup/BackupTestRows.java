package cn.belrilia.township.manage.provider.backup;

import cn.belrilia.township.support.ApplicationTestSupport;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;

/**
 * The rows the archive and 2024-board tests share (ids 11000000–11999999, under the province
 * 330000000000 the archive names); patrols, reforms and grade cases are of {@link #year()}.
 * <pre>
 * province P ─ city C1 ─ district D1 ─ streets S1, S2 (no companies)
 *            │         └ district D2 ─ street S3
 *            └ city C2 (nothing)
 * company   area  state      needs patrol  belong  patrols                   reforms (township)           grade case
 * 11100001  S1    normal     yes           0       done T1                   done                         committed
 * 11100002  S1    suspended  yes           0       ended T2                  open, red alert              not committed
 * 11100003  C1    normal     yes           2       done T3                   returned                     committed
 * 11100004  S3    normal     no (list 1)   0       -                         awaiting acceptance, enforced -
 * 11100005  S3    normal     yes           0       in progress; done year-1  -                            committed
 * </pre>
 * Not counted: a reform of 11100001 of the year before, one of 11100002 not from the township, a grade
 * case of 11100002 of the year before. Staff: S1 a role-16 user, S3 a role-18 user, S2 a DONG_YANG
 * user. sys_area_history holds the same tree.
 */
abstract class BackupTestRows extends ApplicationTestSupport {

    /**
     * P lies outside the test id range, so the deletes and the history copy below add it by id.
     */
    static final long P = 330000000000L, C1 = 11000010L, C2 = 11000020L, D1 = 11000100L, D2 = 11000200L, S1 = 11001001L,
            S2 = 11001002L, S3 = 11002001L;

    /**
     * Each subclass fixes the year for which all patrols, reforms and grade cases are written.
     */
    abstract int year();

    LocalDateTime t1() {
        return LocalDateTime.of(year(), 3, 1, 9, 0);
    }

    LocalDateTime t2() {
        return LocalDateTime.of(year(), 5, 1, 9, 0);
    }

    @BeforeEach
    void rows() {
        deleteRows(List.of("sys_area", "sys_area_history", "tm_company", "tm_patrol_info", "reform_item_basic", "sys_user",
                "dy_organization_user", "company_grade_case"), "id BETWEEN 11000000 AND 11999999 OR id = ?", P);
        // Rows of batch 20240301 are matched by area as well as by id, which also removes archive
        // rows whose ids fall outside the range.
        jdbcTemplate.update("DELETE FROM township_work_file WHERE id BETWEEN 11000000 AND 11999999"
                + " OR (batch_code = '20240301' AND (area_id = ? OR area_id BETWEEN 11000000 AND 11999999))", P);

        // P's parent is 0, the parentId the archive test expects on the province row.
        area(P, 0L, "测试省", 1, P, null, null, null);
        area(C1, P, "一市", 2, P, C1, null, null);
        area(C2, P, "二市", 2, P, C2, null, null);
        area(D1, C1, "一区", 3, P, C1, D1, null);
        area(D2, C1, "二区", 3, P, C1, D2, null);
        area(S1, D1, "一街", 4, P, C1, D1, S1);
        area(S2, D1, "二街", 4, P, C1, D1, S2);
        area(S3, D2, "三街", 4, P, C1, D2, S3);
        // Must run after every area is inserted, so the history table copies the finished tree.
        jdbcTemplate.update("INSERT INTO sys_area_history SELECT * FROM sys_area WHERE id BETWEEN 11000000 AND 11999999 OR id = ?", P);

        // Arguments follow the table: area, state (2 suspended), patrol list (only 1 needs no
        // patrol), belong, no grade or risk, then valid.
        company(11100001, S1, 1, null, 0, null, null, 1);
        company(11100002, S1, 2, null, 0, null, null, 1);
        company(11100003, C1, 1, null, 2, null, null, 1);
        company(11100004, S3, 1, 1, 0, null, null, 1);
        company(11100005, S3, 1, 3, 0, null, null, 1);

        int y = year();
        patrol(11200001, 11100001, S1, y, 2, t1());
        patrol(11200002, 11100002, S1, y, 3, t2());
        patrol(11200003, 11100003, C1, y, 2, LocalDateTime.of(y, 2, 1, 9, 0));
        // In progress with no time. Only 11200005 is done, and it is of the year before.
        patrol(11200004, 11100005, S3, y, 1, null);
        patrol(11200005, 11100005, S3, y - 1, 2, LocalDateTime.of(y - 1, 6, 1, 9, 0));

        LocalDateTime found = LocalDateTime.of(y, 1, 10, 10, 0);
        // 7 marks a township reform. Neither 11300005, of the year before, nor 11300006, with 5
        // and not from the township, counts.
        reform(11300001, 11100001, 7, 1, 0, found);
        reform(11300002, 11100002, 7, 0, 1, found);
        reform(11300003, 11100004, 7, 2, 2, found);
        reform(11300004, 11100003, 7, 3, 0, found);
        reform(11300005, 11100001, 7, 0, 0, found.minusYears(1));
        reform(11300006, 11100002, 5, 0, 0, found);

        jdbcTemplate.update("INSERT INTO sys_user (id, username, role, area_id, is_forbidden) VALUES (11400001, 'u11400001', '16', ?, 0),"
                + " (11400002, 'u11400002', '18', ?, 0)", S1, S3);
        jdbcTemplate.update("INSERT INTO dy_organization_user (id, data_source_id, area_id, is_valid) VALUES (11400101, 'dy11400101', ?, 1)", S2);

        // 11500005 is committed but of the year before, so 11100002 stays not committed for the
        // board's year.
        gradeCase(11500001, 11100001, y, 1);
        gradeCase(11500002, 11100002, y, 0);
        gradeCase(11500003, 11100003, y, 1);
        gradeCase(11500004, 11100005, y, 1);
        gradeCase(11500005, 11100002, y - 1, 1);
    }
}

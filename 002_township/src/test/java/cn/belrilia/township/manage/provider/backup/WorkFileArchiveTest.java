/*
 * Runs the patrol statistics provider's work-file archive over the BackupTestRows fixture, with
 * year() fixed at 2023. The archive writes batch 20240301 into township_work_file, and the tests
 * read the rows back with plain SQL. The first test archives every level at once and checks the
 * progress counters and their reset. The second runs each level alone and shows that a second run
 * writes no more rows. The third inserts archive rows directly and reads them through the history
 * queries.
 */
package cn.belrilia.township.manage.provider.backup;

import cn.belrilia.township.manage.model.param.WorkFileHistoryPageParam;
import cn.belrilia.township.manage.model.vo.admin.WorkFileHistoryVo;
import cn.belrilia.township.manage.provider.admin.IPatrolStatisticsServiceProvider;

import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;

/** The work-file archive of the 2023 figures, batch 20240301, and its history, through the provider bean. */
class WorkFileArchiveTest extends BackupTestRows {

    private static final String BATCH = "20240301";
    private static final String PROGRESS = "provinceProgress,provinceTotal,cityProgress,cityTotal,cityDirectProgress,cityDirectTotal,"
            + "areaProgress,areaTotal,streetProgress,streetTotal";

    @Autowired
    private IPatrolStatisticsServiceProvider provider;

    @Override
    int year() {
        return 2023;
    }

    /**
     * Limited to this batch and to the test ids or the province. Ordered by level, area and belong
     * type, so the expected tuples have a fixed order.
     */
    private List<WorkFileHistoryVo> archived() {
        return jdbcTemplate.query("SELECT * FROM township_work_file WHERE batch_code = ? AND (area_id = ? OR area_id BETWEEN 11000000 AND 11999999)"
                + " ORDER BY area_level, area_id, belong_type", new BeanPropertyRowMapper<>(WorkFileHistoryVo.class), BATCH, P);
    }

    @Test
    void addWorkFileArchivesEveryAreaOfEachLevelAndReportsProgress() {
        provider.addWorkFile();

        // Ten rows: the province and each city whole (-1), each city's own level (2), and the
        // districts and streets with belong 0. C1's own-level row counts only 11100003. Only S1
        // has a lastPatrolTime, t2, the later of its two patrols.
        assertThat(archived()).extracting(("areaId,belongType,parentId,areaLevel,areaName,companyNum,suspensionCompanyNum,allLt4AreaCompanyNum,"
                + "patroledCompanyNum,patroaledCompanyRate,riskNum,toBeRectifiedNum,toBeAccepted,redAlertNum,startEnforcementNum,"
                + "rectificationRate,subAreaNum,hasStaffAreaNum,selfInspectionRate,lastPatrolTime").split(",")).containsExactly(
                tuple(P, -1, 0L, 1, "测试省", 4, 1, 1, 3, "75.00%", 4, 2, 1, 1, 1, "50.00%", 3, 1, "75.00%", null),
                tuple(C1, -1, P, 2, "一市", 4, 1, 1, 3, "75.00%", 4, 2, 1, 1, 1, "50.00%", 3, 1, "75.00%", null),
                tuple(C1, 2, P, 2, "一市", 1, 0, 1, 1, "100.00%", 1, 1, 0, 0, 0, "0.00%", 0, 0, "100.00%", null),
                tuple(C2, -1, P, 2, "二市", 0, 0, 0, 0, "-", 0, 0, 0, 0, 0, "-", 0, 0, "-", null),
                tuple(C2, 2, P, 2, "二市", 0, 0, 0, 0, "-", 0, 0, 0, 0, 0, "-", 0, 0, "-", null),
                tuple(D1, 0, C1, 3, "一区", 2, 1, 0, 2, "100.00%", 2, 1, 0, 1, 0, "50.00%", 2, 1, "50.00%", null),
                tuple(D2, 0, C1, 3, "二区", 1, 0, 0, 0, "0.00%", 1, 0, 1, 0, 1, "100.00%", 1, 0, "100.00%", null),
                tuple(S1, 0, D1, 4, "一街", 2, 1, 0, 2, "100.00%", 2, 1, 0, 1, 0, "50.00%", 1, 1, "50.00%", Timestamp.valueOf(t2())),
                tuple(S2, 0, D1, 4, "二街", 0, 0, 0, 0, "-", 0, 0, 0, 0, 0, "-", 1, 0, "-", null),
                tuple(S3, 0, D2, 4, "三街", 1, 0, 0, 0, "0.00%", 1, 0, 1, 0, 1, "100.00%", 1, 0, "100.00%", null));

        // Each level reports its progress and total: 1 province, 2 cities, 2 city own-level rows,
        // 2 districts and 3 streets. After delProgress every field is null.
        assertThat(provider.getWorkFileStorageProgress()).extracting(PROGRESS.split(",")).containsExactly(1, 1, 2, 2, 2, 2, 2, 2, 3, 3);
        provider.delProgress();
        assertThat(provider.getWorkFileStorageProgress()).extracting(PROGRESS.split(",")).containsOnlyNulls();
    }

    @Test
    void eachLevelAloneAndAnArchivedLevelWritesNoneAgain() {
        // The city level archives each city whole (-1) and its own level (2).
        provider.addWorkFileForCity();
        assertThat(archived()).extracting("areaId", "belongType", "companyNum")
                .containsExactly(tuple(C1, -1, 4), tuple(C1, 2, 1), tuple(C2, -1, 0), tuple(C2, 2, 0));
        provider.addWorkFileForProvince();
        provider.addWorkFileForArea();
        provider.addWorkFileForStreet();
        // Once the other three levels have run, all ten rows exist. Running every level again
        // leaves the count at ten.
        assertThat(archived()).hasSize(10);

        provider.addWorkFileForProvince();
        provider.addWorkFileForCity();
        provider.addWorkFileForArea();
        provider.addWorkFileForStreet();
        assertThat(archived()).hasSize(10);

        // A level stops at its first archived area and drops what it gathered before it (S1).
        jdbcTemplate.update("DELETE FROM township_work_file WHERE batch_code = ? AND area_id IN (?, ?)", BATCH, S1, S3);
        // Of the streets, only the still-archived S2 is present afterwards: neither S1 nor S3 is
        // written back.
        provider.addWorkFileForStreet();
        assertThat(archived()).extracting("areaId").containsExactly(P, C1, C1, C2, C2, D1, D2, S2);
        assertThat(provider.getWorkFileStorageProgress()).extracting("streetProgress", "streetTotal").containsExactly(3, 1);
    }

    @Test
    void historyGivesTheArchivedRowsWithTheCityOwnRowFirstWhenAsked() {
        // These rows are inserted directly. 11600005 belongs to another batch, so its companyNum
        // of 9 must not show up.
        workFile(11600001, BATCH, C1, P, "一市", -1, 4);
        workFile(11600002, BATCH, C1, P, "一市", 2, 1);
        workFile(11600003, BATCH, D1, C1, "一区", 0, 2);
        workFile(11600004, BATCH, D2, C1, "二区", 0, 1);
        workFile(11600005, "20241231", D1, C1, "一区", 0, 9);

        WorkFileHistoryPageParam city = new WorkFileHistoryPageParam();
        city.setAreaId(C1);
        city.setAreaLevel(2);
        city.setBatchCode(BATCH);
        // The city's total is its whole (-1) row. The list gives only its districts.
        assertThat(provider.getTotal(city)).extracting("areaId", "belongType", "companyNum").containsExactly(C1, -1, 4);
        assertThat(provider.getList(city)).extracting("areaName", "belongType", "companyNum")
                .containsExactly(tuple("一区", 0, 2), tuple("二区", 0, 1));

        // includeDirectCard 1 puts the own-level row first, and its stored name "一市" is shown as
        // "一市本级".
        city.setIncludeDirectCard(1);
        assertThat(provider.getList(city)).extracting("areaName", "belongType", "companyNum")
                .containsExactly(tuple("一市本级", 2, 1), tuple("一区", 0, 2), tuple("二区", 0, 1));

        WorkFileHistoryPageParam province = new WorkFileHistoryPageParam();
        province.setAreaId(P);
        province.setAreaLevel(1);
        province.setBatchCode(BATCH);
        province.setBelongType(-1);
        // belongType -1 at the province keeps only C1's whole-city row.
        assertThat(provider.getList(province)).extracting("areaId", "belongType").containsExactly(tuple(C1, -1));
    }

    /**
     * Inserts an archive row with year fixed at 2023. Columns not listed take the table's
     * defaults.
     */
    private void workFile(long id, String batch, long areaId, long parentId, String name, int belongType, int companyNum) {
        jdbcTemplate.update("INSERT INTO township_work_file (id, batch_code, area_id, parent_id, area_name, belong_type, company_num, year)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, 2023)", id, batch, areaId, parentId, name, belongType, companyNum);
    }
}

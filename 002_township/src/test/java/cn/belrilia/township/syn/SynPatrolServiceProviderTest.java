/*
 * Tests the provider's import of a patrol reported from outside (addPatrolForDy) and its typed SMS
 * sending against a real database. Each test starts from the rows seeded in rows(), calls the
 * provider bean, then reads the tables back with jdbcTemplate to check what the call wrote. The
 * seed builds a four-level area chain, three companies that differ in mobile number and regulator
 * visibility, an organisation user who acts as sender, three SMS templates keyed by type,
 * per-company risk rows and one earlier patrol. param() builds the request every test shares,
 * varying only its ids and unit status.
 */
package cn.belrilia.township.syn;

import cn.belrilia.dy.dy.dto.api.SendOrdinarySmsDto;
import cn.belrilia.township.support.ApplicationTestSupport;
import cn.belrilia.township.syn.param.DyPatrolAddParam;
import cn.belrilia.township.syn.param.DyPatrolInfoParam;
import cn.belrilia.township.syn.param.DyPatrolItemParam;
import cn.belrilia.township.syn.param.FileParam;
import cn.belrilia.township.syn.provider.ISynPatrolServiceProvider;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * ISynPatrolServiceProvider.addPatrolForDy and sendOrdinarySmsByType, through the program's
 * provider bean (ids 8100000–8199999).
 */
class SynPatrolServiceProviderTest extends ApplicationTestSupport {

    @Autowired
    private ISynPatrolServiceProvider provider;

    @BeforeEach
    void rows() {
        // Cleanup runs before seeding, not after, so rows left by an interrupted run cannot clash
        // with the fixed ids. Each delete is bounded by the 81 id range, the test phone prefix or
        // the t81- file prefix, which leaves other data in the shared database in place.
        jdbcTemplate.update("DELETE FROM reform_item_basic WHERE cid BETWEEN 8100000 AND 8199999");
        jdbcTemplate.update("DELETE FROM tm_patrol_item WHERE cid BETWEEN 8100000 AND 8199999");
        jdbcTemplate.update("DELETE FROM tm_patrol_info WHERE cid BETWEEN 8100000 AND 8199999");
        jdbcTemplate.update("DELETE FROM company_proposed_change WHERE cid BETWEEN 8100000 AND 8199999");
        jdbcTemplate.update("DELETE FROM dy_service_guidance_records WHERE cid BETWEEN 8100000 AND 8199999");
        // SMS rows carry no cid here, so they are matched by number. The seeded mobiles all begin
        // with 1388100, so this catches every message the tests can cause.
        jdbcTemplate.update("DELETE FROM mas_sms_message WHERE tel LIKE '1388100%'");
        jdbcTemplate.update("DELETE FROM sys_file WHERE file_name LIKE 't81-%'");
        jdbcTemplate.update("DELETE FROM company_risk_type WHERE cid BETWEEN 8100000 AND 8199999");
        jdbcTemplate.update("DELETE FROM dy_sms_template WHERE id BETWEEN 8100000 AND 8199999");
        jdbcTemplate.update("DELETE FROM dy_organization_user WHERE id BETWEEN 8100000 AND 8199999");
        jdbcTemplate.update("DELETE FROM tm_company WHERE id BETWEEN 8100000 AND 8199999");
        jdbcTemplate.update("DELETE FROM sys_area WHERE id BETWEEN 8100000 AND 8199999");

        // The trailing four arguments repeat the ancestor ids down to the row itself, so the
        // street 8100004 carries the whole province, city and county chain. The first test expects
        // the city and street names to be resolved from it.
        area(8100001, null, "浙江省", 1, 8100001L, null, null, null);
        area(8100002, 8100001L, "金华市", 2, 8100001L, 8100002L, null, null);
        area(8100003, 8100002L, "东阳市", 3, 8100001L, 8100002L, 8100003L, null);
        area(8100004, 8100003L, "吴宁街道", 4, 8100001L, 8100002L, 8100003L, 8100004L);
        // 8100201 an ordinary company, 8100202 one regulators see, 8100203 one without a mobile
        jdbcTemplate.update("INSERT INTO tm_company (id, name, unified_social_cc, business_state, area_id, occ_manager_name,"
                + " occ_manager_tel, is_regulation_visible, data_source_dy_id) VALUES"
                + " (8100201, '丙公司', 'USCC8100201', 1, 8100004, '李卫', '13881000201', 0, 'DY-8100201'),"
                + " (8100202, '丁公司', 'USCC8100202', 1, 8100004, '周卫', '13881000202', 1, 'DY-8100202'),"
                + " (8100203, '戊公司', 'USCC8100203', 1, 8100004, '吴卫', '0579-1234', 0, 'DY-8100203')");
        // The user's data_source_id is what param() passes as senderId. The first test expects its
        // id to be stored as user_id and its full_name as sender_name.
        jdbcTemplate.update("INSERT INTO dy_organization_user (id, data_source_id, full_name, area_id) VALUES (8100301, 'DYU-8100301', '东阳专员', 8100004)");
        // There is one template for each type from 1 to 3. Which type is sent depends on the
        // company: the ordinary company gets type 2 and the regulator-visible one gets type 1.
        jdbcTemplate.update("INSERT INTO dy_sms_template (id, type, content) VALUES (8100401, 1, '请前往浙里卫企'),"
                + " (8100402, 2, '请开展职业健康检查'), (8100403, 3, '请开展职业病危害因素检测')");
        // 8100201 has three rows that are not 无风险 (declare, physical examination and training) and
        // one that is (detection). That is why the first test expects exactly three reform items.
        jdbcTemplate.update("INSERT INTO company_risk_type (cid, risk_type_code, risk_type_status) VALUES"
                + " (8100201, 'declare_riskType', '有风险'), (8100201, 'physicalExamination_riskType', '2023年未化解'),"
                + " (8100201, 'detection_riskType', '无风险'), (8100201, 'training_riskType', '有风险'),"
                + " (8100202, 'detection_riskType', '有风险'), (8100202, 'physicalExamination_riskType', '有风险'),"
                + " (8100203, 'physicalExamination_riskType', '有风险')");
        // one earlier patrol of 8100201, so the import is its second
        jdbcTemplate.update("INSERT INTO tm_patrol_info (id, cid, patrol_name, year, is_valid) VALUES (8100501, 8100201, '第1次-丙公司帮扶', 2023, 1)");
    }

    /**
     * Builds the shared import request. sourceId is the external key that is checked for
     * duplicates. companyDyId is matched against tm_company.data_source_dy_id and senderId against
     * dy_organization_user.data_source_id, so changing one of them steers the call onto one
     * refusal path. The closure test passes unitStatus 0.
     */
    private static DyPatrolAddParam param(String sourceId, String companyDyId, String senderId, int unitStatus) {
        DyPatrolInfoParam info = new DyPatrolInfoParam();
        info.setSourceId(sourceId);
        info.setExternalSystemCompanyId(companyDyId);
        info.setDataSourceId(senderId);
        info.setUnitStatus(unitStatus);
        info.setYear(2024);
        info.setPatrolPeople("陈巡查");
        info.setPatrolPeopleMobile("13900000000");
        // A fixed instant keeps the stored patrol time identical on every run.
        info.setPatrolTime(new Date(1709280000000L));
        info.setGuidePeople("指导员");
        info.setStopType(0);
        FileParam file = new FileParam();
        file.setFileUrl(fileUrl("p.jpg"));
        // The t81- prefix lets rows() delete the sys_file rows that the import creates for these
        // attachments.
        file.setFileName("t81-p.jpg");
        FileParam sign = new FileParam();
        sign.setFileUrl(fileUrl("sign.png"));
        sign.setFileName("t81-sign.png");
        info.setPatrolFileList(List.of(file));
        info.setUnitManageSignList(List.of(sign));
        DyPatrolItemParam item = new DyPatrolItemParam();
        // The item flags pass through unchanged: the first test expects if_exists_declare to be
        // stored as 0.
        item.setIfExistsDeclare(0);
        item.setIfExistsHealth(1);
        DyPatrolAddParam param = new DyPatrolAddParam();
        param.setPatrolInfo(info);
        param.setPatrolItem(item);
        return param;
    }

    @Test
    void importStoresTheNumberedPatrolItsReformsPerRiskAndTheHealthCheckMessage() {
        Long id = provider.addPatrolForDy(param("SRC-8100201", "DY-8100201", "DYU-8100301", 1));

        Map<String, Object> info = jdbcTemplate.queryForMap("SELECT * FROM tm_patrol_info WHERE id = ?", id);
        // The earlier valid patrol of this company makes the new one the second in its name.
        // hse_manager and address are expected to come from the company's manager and its street,
        // not from the request.
        assertThat(info).containsEntry("cid", 8100201L).containsEntry("patrol_name", "第2次-丙公司帮扶").containsEntry("user_id", 8100301L)
                .containsEntry("source_type", 2).containsEntry("source_id", "SRC-8100201").containsEntry("area_id4", 8100004L)
                .containsEntry("hse_manager", "李卫").containsEntry("address", "吴宁街道");
        // unit_manage_sign holds the id of the sys_file row made for the signature attachment.
        assertThat(jdbcTemplate.queryForObject("SELECT file_name FROM sys_file WHERE id = ?", String.class, info.get("unit_manage_sign")))
                .isEqualTo("t81-sign.png");
        assertThat(jdbcTemplate.queryForObject("SELECT if_exists_declare FROM tm_patrol_item WHERE patrol_id = ?", Integer.class, id)).isZero();

        // Each name joins the patrol name, the year and the issue text. The names come in id order
        // and match the three risk rows of 8100201 that are not 无风险.
        assertThat(jdbcTemplate.queryForList("SELECT name FROM reform_item_basic WHERE reform_item_source_id = ? ORDER BY id", String.class, id))
                .containsExactly("第2次-丙公司帮扶-2024年度-未开展职业病危害项目申报", "第2次-丙公司帮扶-2024年度-未开展职业健康检查",
                        "第2次-丙公司帮扶-2024年度-主要负责人与管理人员均未接受职业卫生培训");
        // Only one message goes out, the type 2 template, even though the company has several
        // risks.
        assertThat(jdbcTemplate.queryForList("SELECT content FROM mas_sms_message WHERE tel = '13881000201'", String.class))
                .containsExactly("请开展职业健康检查");
        assertThat(jdbcTemplate.queryForMap("SELECT * FROM dy_service_guidance_records WHERE cid = 8100201"))
                .containsEntry("sms_template_id", 8100402L).containsEntry("sender_name", "东阳专员")
                .containsEntry("city_name", "金华市").containsEntry("street_name", "吴宁街道").containsEntry("receiver_tel", "13881000201");
        // With unitStatus 1, no closure clue is written.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM company_proposed_change WHERE cid = 8100201", Integer.class)).isZero();

        // Later calls return negative codes instead of an id. The first gives -1 for a source id
        // already imported. The next two use a fresh source id so that check passes: they give -2
        // for an unknown sender and -3 for an unknown company with a known sender.
        assertThat(provider.addPatrolForDy(param("SRC-8100201", "DY-8100201", "DYU-8100301", 1))).isEqualTo(-1L);
        assertThat(provider.addPatrolForDy(param("SRC-8100299", "DY-8100201", "DYU-8100399", 1))).isEqualTo(-2L);
        assertThat(provider.addPatrolForDy(param("SRC-8100299", "DY-8100299", "DYU-8100301", 1))).isEqualTo(-3L);
    }

    @Test
    void aRegulatedCompanyReportedClosedGetsOneHseMessageAndAPendingClosureClue() {
        Long id = provider.addPatrolForDy(param("SRC-8100202", "DY-8100202", "DYU-8100301", 0));

        // For the regulator-visible company, the type 1 template is the only message, even though
        // it has physical examination and detection risks.
        assertThat(jdbcTemplate.queryForList("SELECT content FROM mas_sms_message WHERE tel = '13881000202'", String.class))
                .containsExactly("请前往浙里卫企");
        // The clue points back to the patrol by its id as a string. It keeps the area and business
        // state the company had before any change.
        assertThat(jdbcTemplate.queryForMap("SELECT * FROM company_proposed_change WHERE cid = 8100202"))
                .containsEntry("source_id", String.valueOf(id)).containsEntry("stop_type", 1).containsEntry("status", 1)
                .containsEntry("stop_data_source", 1).containsEntry("before_area_id", 8100004L).containsEntry("before_business_state", 1);
    }

    @Test
    void aMessageThatCannotBeSentUndoesTheImportAndBadTemplatesAreRefused() {
        // 8100203's manager number is a landline, so the message step fails and the whole call
        // throws.
        assertThatThrownBy(() -> provider.addPatrolForDy(param("SRC-8100203", "DY-8100203", "DYU-8100301", 1)))
                .hasMessage("该企业的职业卫生管理联系人电话不存在");
        // No patrol or reform row survives, so the writes made before the failed message are
        // undone together with it.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM tm_patrol_info WHERE cid = 8100203", Integer.class)).isZero();
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM reform_item_basic WHERE cid = 8100203", Integer.class)).isZero();

        SendOrdinarySmsDto sms = new SendOrdinarySmsDto();
        sms.setCid("DY-8100201");
        sms.setSenderId("DYU-8100301");
        // Type 9 fails the type check. Type 0 gets the other error, because no seeded template has
        // type 0; the seeded types are 1 to 3.
        sms.setType(9);
        assertThatThrownBy(() -> provider.sendOrdinarySmsByType(sms)).hasMessage("非法短信模板类型");
        sms.setType(0);
        assertThatThrownBy(() -> provider.sendOrdinarySmsByType(sms)).hasMessage("该短信模板不存在");
    }
}

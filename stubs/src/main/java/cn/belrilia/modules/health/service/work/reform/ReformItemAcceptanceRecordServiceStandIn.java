package cn.belrilia.modules.health.service.work.reform;

import cn.belrilia.modules.health.entity.work.reform.ReformItemAcceptanceRecord;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the platform's reform acceptance record service, over the
 * reform_item_acceptance_record table of schema.sql.
 */
@DubboService
@RequiredArgsConstructor
public class ReformItemAcceptanceRecordServiceStandIn implements IReformItemAcceptanceRecordService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public void add(ReformItemAcceptanceRecord r) {
        jdbcTemplate.update("INSERT INTO reform_item_acceptance_record (reform_item_id, cid, status, reform_director_name,"
                        + " reform_collaborator_name, require_finish_time, actual_finish_time, reform_solution, reform_measure,"
                        + " reform_notification, reform_finished_files, acceptance_files, acceptance_director_name, acceptance_date,"
                        + " acceptance_result, acceptance_result_explain, create_by, update_by, create_date, update_date, is_valid)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                r.getReformItemId(), r.getCid(), r.getStatus(), r.getReformDirectorName(), r.getReformCollaboratorName(),
                r.getRequireFinishTime(), r.getActualFinishTime(), r.getReformSolution(), r.getReformMeasure(),
                r.getReformNotification(), r.getReformFinishedFiles(), r.getAcceptanceFiles(), r.getAcceptanceDirectorName(),
                r.getAcceptanceDate(), r.getAcceptanceResult(), r.getAcceptanceResultExplain(), r.getCreateBy(), r.getUpdateBy(),
                r.getCreateDate(), r.getUpdateDate(), r.getIsValid());
    }
}

package cn.belrilia.dy.dy.provider;

import cn.belrilia.dy.dy.entity.DyServiceGuidanceRecords;

import lombok.RequiredArgsConstructor;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * In-JVM stand-in for the DONG_YANG platform's guidance SMS record service, over its own table
 * dy_service_guidance_records.
 */
@DubboService
@RequiredArgsConstructor
public class DyServiceGuidanceRecordsProviderServiceStandIn implements IDyServiceGuidanceRecordsProviderService {

    private final JdbcTemplate jdbcTemplate;

    @Override
    public void save(DyServiceGuidanceRecords r) {
        jdbcTemplate.update("INSERT INTO dy_service_guidance_records (id, no, cid, company_name, credit_code, detail_area_id,"
                        + " province_id, province_name, city_id, city_name, area_id, area_name, street_id, street_name, receiver_tel,"
                        + " sender_id, sender_name, send_year, send_time, sms_template_id, send_content, is_valid, create_by,"
                        + " update_by, create_date, update_date)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                r.getId(), r.getNo(), r.getCid(), r.getCompanyName(), r.getCreditCode(), r.getDetailAreaId(), r.getProvinceId(),
                r.getProvinceName(), r.getCityId(), r.getCityName(), r.getAreaId(), r.getAreaName(), r.getStreetId(),
                r.getStreetName(), r.getReceiverTel(), r.getSenderId(), r.getSenderName(), r.getSendYear(), r.getSendTime(),
                r.getSmsTemplateId(), r.getSendContent(), r.getIsValid(), r.getCreateBy(), r.getUpdateBy(), r.getCreateDate(),
                r.getUpdateDate());
    }
}

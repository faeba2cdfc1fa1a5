-- Tables that only the stand-ins in stubs/ use (MariaDB / MySQL dialect).
-- Loaded at start after schema.sql (spring.sql.init); every statement may run again.

-- Events received by the big-data log service stand-in.
CREATE TABLE IF NOT EXISTS big_data_log (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    action_type VARCHAR(32),
    user_role VARCHAR(64),
    action_id VARCHAR(255),
    user_id BIGINT,
    region_code VARCHAR(32),
    app_code VARCHAR(64),
    create_date DATETIME
);

-- Archive part states per company and year, read by the archive service stand-in.
CREATE TABLE IF NOT EXISTS lite_archive_count (
    id BIGINT PRIMARY KEY,
    cid BIGINT NOT NULL,
    year INT NOT NULL,
    third_state_str VARCHAR(64),
    check_state_str VARCHAR(64),
    hse_manage_state_str VARCHAR(64),
    staff_state_str VARCHAR(64),
    train_state_str VARCHAR(64),
    physical_state_str VARCHAR(64),
    KEY idx_archive_cid (cid, year)
);

-- Hazard declarations, read by the declaration service stand-in.
CREATE TABLE IF NOT EXISTS wanda_declare (
    id BIGINT PRIMARY KEY,
    cid BIGINT NOT NULL,
    declare_time DATETIME,
    KEY idx_declare_cid (cid)
);

-- Physical checks (check_stage 1 pre-job, 2 on-the-job, 3 leaving), read by the physical check stand-in.
CREATE TABLE IF NOT EXISTS phc_physical_check (
    id BIGINT PRIMARY KEY,
    cid BIGINT NOT NULL,
    check_stage TINYINT,
    check_date DATETIME,
    KEY idx_phc_cid (cid)
);

-- Periodic inspections carried out, read by the check plan stand-in.
CREATE TABLE IF NOT EXISTS hfi_check_plan (
    id BIGINT PRIMARY KEY,
    cid BIGINT NOT NULL,
    check_date DATETIME,
    KEY idx_check_plan_cid (cid)
);

-- Staff certificates (certificate_type: CertificateStaffTypeEnum id, staff_type: OccHeaStaffTypeEnum code).
CREATE TABLE IF NOT EXISTS certificate_staff_detail (
    id BIGINT PRIMARY KEY,
    cid BIGINT NOT NULL,
    certificate_type INT,
    staff_type INT,
    validate_date DATETIME,
    KEY idx_certificate_cid (cid)
);

-- "Three simultaneous" construction projects, paged by the project service stand-in.
CREATE TABLE IF NOT EXISTS ts_project_simple (
    id BIGINT PRIMARY KEY,
    cid BIGINT NOT NULL,
    name VARCHAR(255),
    status INT,
    KEY idx_ts_project_cid (cid)
);

-- File records of the file service stand-in.
CREATE TABLE IF NOT EXISTS sys_file (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    file_name VARCHAR(255),
    file_size VARCHAR(64),
    file_ext VARCHAR(32),
    file_hash VARCHAR(64),
    oss_url VARCHAR(1000),
    description VARCHAR(255),
    resource VARCHAR(64),
    create_by BIGINT,
    create_date DATETIME
);

-- A company's state per risk type, read by the reform item service stand-in.
CREATE TABLE IF NOT EXISTS company_risk_type (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    cid BIGINT NOT NULL,
    risk_type_code VARCHAR(64),
    risk_type_status VARCHAR(64),
    KEY idx_risk_type_cid (cid)
);

-- SMS templates of the DONG_YANG template service stand-in.
CREATE TABLE IF NOT EXISTS dy_sms_template (
    id BIGINT PRIMARY KEY,
    type INT,
    content VARCHAR(1000),
    is_valid TINYINT(1) DEFAULT 1
);

-- Messages handed to the SMS gateway stand-in (none is really sent).
CREATE TABLE IF NOT EXISTS mas_sms_message (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    tel VARCHAR(64),
    content VARCHAR(2000),
    create_date DATETIME
);

-- Guidance SMS records of the DONG_YANG records service stand-in.
CREATE TABLE IF NOT EXISTS dy_service_guidance_records (
    id BIGINT PRIMARY KEY,
    no BIGINT,
    cid BIGINT,
    company_name VARCHAR(255),
    credit_code VARCHAR(64),
    detail_area_id BIGINT,
    province_id BIGINT,
    province_name VARCHAR(255),
    city_id BIGINT,
    city_name VARCHAR(255),
    area_id BIGINT,
    area_name VARCHAR(255),
    street_id BIGINT,
    street_name VARCHAR(255),
    receiver_tel VARCHAR(64),
    sender_id BIGINT,
    sender_name VARCHAR(255),
    send_year INT,
    send_time DATETIME,
    sms_template_id BIGINT,
    send_content VARCHAR(2000),
    is_valid TINYINT(1) DEFAULT 1,
    create_by BIGINT,
    update_by BIGINT,
    create_date DATETIME,
    update_date DATETIME
);

-- Reveals of masked fields recorded by the desensitization service stand-in (data_id: the record
-- whose field was shown).
CREATE TABLE IF NOT EXISTS desensitization_show_click_record (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    system_wide INT,
    code VARCHAR(64),
    data_id BIGINT,
    oid BIGINT,
    user_id BIGINT,
    username VARCHAR(64),
    ip_address VARCHAR(64),
    create_date DATETIME,
    KEY idx_dsi_record_user (user_id)
);

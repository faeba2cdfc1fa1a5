-- Tables of the service's own entities and of the tables its SQL reads (MariaDB / MySQL dialect).
-- Loaded at start (spring.sql.init); every statement may run again.

CREATE TABLE IF NOT EXISTS tm_patrol_info (
    id BIGINT PRIMARY KEY,
    user_id BIGINT,
    cid BIGINT,
    unit_name VARCHAR(255),
    unit_status INT,
    manager VARCHAR(255),
    tel VARCHAR(255),
    hse_manager VARCHAR(255),
    hes_tel VARCHAR(255),
    address VARCHAR(255),
    work_address VARCHAR(255),
    area_id BIGINT,
    area_id1 BIGINT,
    area_id2 BIGINT,
    area_id3 BIGINT,
    area_id4 BIGINT,
    industry_code VARCHAR(64),
    industry_name VARCHAR(255),
    scale_code VARCHAR(64),
    economy_code VARCHAR(64),
    economy_name VARCHAR(255),
    patrol_name VARCHAR(255),
    year INT,
    patrol_people VARCHAR(255),
    patrol_people_mobile VARCHAR(255),
    patrol_time DATETIME,
    patrol_file VARCHAR(2000),
    unit_manage_sign BIGINT,
    guide_people VARCHAR(255),
    patrol_status INT,
    done_type INT,
    stop_type INT,
    stop_area_id BIGINT,
    source_type INT,
    source_id VARCHAR(255),
    acquisition_time DATETIME,
    create_by BIGINT,
    update_by BIGINT,
    create_date DATETIME,
    update_date DATETIME,
    delete_date DATETIME,
    is_valid TINYINT(1) DEFAULT 1,
    KEY idx_patrol_cid (cid),
    KEY idx_patrol_year (year)
);

CREATE TABLE IF NOT EXISTS tm_patrol_item (
    id BIGINT PRIMARY KEY,
    cid BIGINT,
    patrol_id BIGINT,
    if_exists_declare INT,
    declare_date DATETIME,
    declare_flag INT,
    if_exists_health INT,
    health_date DATETIME,
    health_flag INT,
    if_exists_check INT,
    check_date DATETIME,
    eval_date DATETIME,
    check_flag INT,
    if_exists_train INT,
    train_mian_data INT,
    train_manage_data INT,
    train_flag INT,
    if_exists_three INT,
    three_num INT,
    three_flag INT,
    if_exists_ppe INT,
    ppe_flag INT,
    if_exists_warning INT,
    warning_flag INT,
    if_exists_hse_file INT,
    hse_flag INT,
    hse_file_three TEXT,
    hse_file_three_last TEXT,
    hse_file_manage TEXT,
    hse_file_manage_last TEXT,
    hse_file_train TEXT,
    hse_file_train_last TEXT,
    hse_file_check TEXT,
    hse_file_check_last TEXT,
    hse_file_unit_health TEXT,
    hse_file_unit_health_last TEXT,
    hse_file_staff_health TEXT,
    hse_file_staff_health_last TEXT,
    create_by BIGINT,
    update_by BIGINT,
    create_date DATETIME,
    update_date DATETIME,
    delete_date DATETIME,
    is_valid TINYINT(1) DEFAULT 1,
    KEY idx_item_patrol (patrol_id)
);

CREATE TABLE IF NOT EXISTS tm_patrol_check_log (
    id BIGINT PRIMARY KEY,
    patrol_item_id BIGINT,
    patrol_risk_id BIGINT,
    check_people VARCHAR(255),
    check_people2 VARCHAR(255),
    check_time DATETIME,
    check_deadline DATETIME,
    check_method VARCHAR(255),
    check_file VARCHAR(2000),
    check_notice_file VARCHAR(2000),
    check_method_file VARCHAR(2000),
    accept_people VARCHAR(255),
    accept_people2 VARCHAR(255),
    accept_time DATETIME,
    accept_file VARCHAR(2000),
    accept_result INT,
    accept_description VARCHAR(1000),
    create_by BIGINT,
    update_by BIGINT,
    create_date DATETIME,
    update_date DATETIME,
    is_valid TINYINT(1) DEFAULT 1
);

CREATE TABLE IF NOT EXISTS tm_patrol_item_risk (
    id BIGINT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS tm_external_source_data (
    id BIGINT PRIMARY KEY,
    source_data TEXT,
    source_type INT,
    type INT,
    is_processed INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS township_work_file (
    id BIGINT PRIMARY KEY,
    batch_code VARCHAR(32),
    parent_id BIGINT,
    area_id BIGINT,
    area_level INT,
    area_name VARCHAR(255),
    year INT,
    deadline DATETIME,
    entry_time DATETIME,
    belong_type INT,
    self_inspection_rate VARCHAR(32),
    rectification_rate1 VARCHAR(32),
    rectification_rate2 VARCHAR(32),
    rectification_rate VARCHAR(32),
    risk_num INT,
    to_be_accepted INT,
    to_be_rectified_num INT,
    red_alert_num INT,
    start_enforcement_num INT,
    has_staff_area_num INT,
    sub_area_num INT,
    company_num INT,
    normal_company_num INT,
    suspension_company_num INT,
    patroled_company_num INT,
    patroled_normal_company_num INT,
    patroled_suspension_company_num INT,
    all_LT4_area_company_num INT,
    patroaled_company_rate VARCHAR(32),
    normal_patroaled_company_rate VARCHAR(32),
    suspension_patroaled_company_rate VARCHAR(32),
    last_patrol_time DATETIME,
    last_update_time DATETIME,
    create_date DATETIME,
    create_by BIGINT,
    update_date DATETIME,
    update_by BIGINT,
    is_valid TINYINT(1) DEFAULT 1,
    KEY idx_work_file_area (area_id, batch_code)
);

-- The area tree: level 1 province, 2 city, 3 district, 4 street.
CREATE TABLE IF NOT EXISTS sys_area (
    id BIGINT PRIMARY KEY,
    parent_id BIGINT,
    name VARCHAR(255),
    level TINYINT NOT NULL,
    province_id BIGINT,
    city_id BIGINT,
    area_id BIGINT,
    street_id BIGINT,
    KEY idx_area_parent (parent_id)
);

-- The area tree as it stood when the archived figures were taken (same shape as sys_area; read by
-- TmPatrolInfoBackupMapper.getHistoryAreaByAreaId).
CREATE TABLE IF NOT EXISTS sys_area_history LIKE sys_area;

-- The company master.
CREATE TABLE IF NOT EXISTS tm_company (
    id BIGINT PRIMARY KEY,
    name VARCHAR(255),
    unified_social_cc VARCHAR(64),
    business_state INT,
    area_id BIGINT,
    area_id1 BIGINT,
    area_id2 BIGINT,
    area_id3 BIGINT,
    area_id4 BIGINT,
    register_address VARCHAR(255),
    work_address VARCHAR(255),
    main_leader_name VARCHAR(255),
    main_leader_tel VARCHAR(255),
    occ_manager_name VARCHAR(255),
    occ_manager_tel VARCHAR(255),
    industry_category INT,
    scale INT,
    register_type INT,
    lng VARCHAR(32),
    lat VARCHAR(32),
    pickup_count INT,
    is_show_victims INT,
    is_fcyth INT DEFAULT 0,
    is_regulation_visible INT,
    belong_type INT DEFAULT 0,
    data_source_dy_id VARCHAR(64),
    -- exposed workers (victimsNum filter), grade 1 甲 2 乙 3 丙, self-judged level 1 low 2 medium 3 high,
    -- risk level 1..8 (risk distribution)
    victims_num INT,
    grade TINYINT,
    judge_level TINYINT,
    risk_level TINYINT,
    create_date DATETIME,
    is_valid TINYINT(1) DEFAULT 1,
    KEY idx_company_area (area_id)
);

-- Reform (hazard) items and their acceptance records.
CREATE TABLE IF NOT EXISTS reform_item_basic (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    basic_id BIGINT,
    cid BIGINT,
    reform_item_sn VARCHAR(64),
    name VARCHAR(255),
    description VARCHAR(2000),
    finder_name VARCHAR(255),
    find_time DATETIME,
    generation_source TINYINT,
    reform_item_source TINYINT,
    reform_item_source_id BIGINT,
    reform_item_level INT,
    reform_item_type INT,
    status TINYINT DEFAULT 0,
    acceptance_object TINYINT,
    data_source TINYINT,
    is_show_in_reform_modular TINYINT(1),
    batch_num INT,
    area_id BIGINT,
    area_id1 BIGINT,
    area_id2 BIGINT,
    area_id3 BIGINT,
    area_id4 BIGINT,
    reform_measure VARCHAR(2000),
    -- the rectification deadline issued with the item (records carry the company's own)
    require_finish_time DATETIME,
    warning_status INT DEFAULT 0,
    create_by BIGINT,
    update_by BIGINT,
    create_date DATETIME,
    update_date DATETIME,
    is_valid TINYINT(1) DEFAULT 1,
    KEY idx_reform_cid (cid),
    KEY idx_reform_sn (reform_item_sn)
);

CREATE TABLE IF NOT EXISTS reform_item_acceptance_record (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    reform_item_id BIGINT,
    cid BIGINT,
    status TINYINT,
    reform_director_name VARCHAR(255),
    reform_collaborator_name VARCHAR(255),
    require_finish_time DATETIME,
    actual_finish_time DATETIME,
    reform_solution VARCHAR(2000),
    reform_measure VARCHAR(2000),
    reform_notification VARCHAR(2000),
    reform_finished_files VARCHAR(2000),
    acceptance_files VARCHAR(2000),
    acceptance_director_name VARCHAR(255),
    acceptance_date DATETIME,
    acceptance_result TINYINT,
    acceptance_result_explain VARCHAR(2000),
    deal_time_begin DATETIME,
    create_by BIGINT,
    update_by BIGINT,
    create_date DATETIME,
    update_date DATETIME,
    is_valid TINYINT(1) DEFAULT 1,
    KEY idx_record_item (reform_item_id)
);

-- Secrets of the third-party patrol apps and the areas each may write to.
CREATE TABLE IF NOT EXISTS tm_xzxg_secret (
    id BIGINT PRIMARY KEY,
    app_id VARCHAR(64) NOT NULL,
    app_secret VARCHAR(255) NOT NULL,
    name VARCHAR(255),
    is_valid TINYINT(1) DEFAULT 1,
    UNIQUE KEY uk_secret_app (app_id)
);

CREATE TABLE IF NOT EXISTS tm_xzxg_secret_area (
    secret_id BIGINT NOT NULL,
    area_id BIGINT NOT NULL,
    PRIMARY KEY (secret_id, area_id)
);

-- Back-office users.
CREATE TABLE IF NOT EXISTS sys_user (
    id BIGINT PRIMARY KEY,
    username VARCHAR(64) NOT NULL,
    name VARCHAR(255),
    password VARCHAR(128),
    salt VARCHAR(64),
    tel VARCHAR(255),
    user_type INT,
    area_id BIGINT,
    oid BIGINT,
    role VARCHAR(255),
    is_forbidden INT NOT NULL DEFAULT 0,
    account_id BIGINT,
    UNIQUE KEY uk_user_username (username),
    KEY idx_user_account (account_id)
);

-- Operation log written by LogAspect.
CREATE TABLE IF NOT EXISTS sys_log (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    cid BIGINT,
    username VARCHAR(64),
    fullname VARCHAR(255),
    title VARCHAR(255),
    type TINYINT,
    request_method VARCHAR(16),
    remote_ip VARCHAR(64),
    params VARCHAR(255),
    request_uri VARCHAR(255),
    user_agent VARCHAR(512),
    log_source TINYINT,
    area_id BIGINT,
    create_by BIGINT,
    update_by BIGINT,
    create_date DATETIME,
    update_date DATETIME
);

-- Company stop and change clues (read by getCompanyStopTypeByCid; written by the clue service
-- stand-in).
CREATE TABLE IF NOT EXISTS company_proposed_change (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    cid BIGINT,
    source_id VARCHAR(64),
    stop_data_source INT,
    stop_type INT,
    status INT,
    stop_business_state INT,
    stop_area_id BIGINT,
    before_area_id BIGINT,
    before_business_state INT,
    confirm_time DATETIME,
    contact_name VARCHAR(255),
    contact_tel VARCHAR(255),
    file_ids VARCHAR(1000),
    reason_type INT,
    repeat_cid VARCHAR(255),
    historical_data TINYINT(1),
    is_valid TINYINT(1) DEFAULT 1,
    create_by BIGINT,
    update_by BIGINT,
    create_date DATETIME,
    update_date DATETIME,
    KEY idx_change_cid (cid)
);

-- DONG_YANG staff (read by the staffing statistics and the staff service stand-in).
CREATE TABLE IF NOT EXISTS dy_organization_user (
    id BIGINT PRIMARY KEY,
    data_source_id VARCHAR(64),
    full_name VARCHAR(255),
    area_id BIGINT,
    is_valid TINYINT(1) DEFAULT 1,
    KEY idx_dy_user_source (data_source_id)
);

-- Company grade (V3) cases: one per company and grade year; self_commit 1 when the company committed
-- its self-check (the self-check commit rate of an area; read by collectGradeCaseSelfInfo and the
-- grade service stand-in).
CREATE TABLE IF NOT EXISTS company_grade_case (
    id BIGINT PRIMARY KEY,
    cid BIGINT NOT NULL,
    grade_year INT NOT NULL,
    self_commit TINYINT(1) NOT NULL DEFAULT 0,
    create_date DATETIME,
    is_valid TINYINT(1) DEFAULT 1,
    KEY idx_grade_case_cid (cid, grade_year)
);

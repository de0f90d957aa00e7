-- agreement
CREATE TABLE IF NOT EXISTS agreement (
    id INT AUTO_INCREMENT PRIMARY KEY,
    hospital_id VARCHAR(64) NOT NULL,
    hospital_name VARCHAR(128),
    agreement_type INT NOT NULL,
    agreement_code VARCHAR(64) NOT NULL,
    agreement_name VARCHAR(128) NOT NULL,
    agreement_content TEXT,
    is_delete TINYINT NOT NULL DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

-- form
CREATE TABLE IF NOT EXISTS form_type (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64) NOT NULL,
    form_type_name VARCHAR(128) NOT NULL,
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS form_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(128),
    content MEDIUMTEXT,
    form_type_id BIGINT,
    form_type_name VARCHAR(128),
    app_code VARCHAR(64),
    status INT NOT NULL DEFAULT 1,
    form_status INT NOT NULL DEFAULT 1,
    creator VARCHAR(64),
    creator_user_id VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS form_service (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    form_service_name VARCHAR(128),
    service_content MEDIUMTEXT,
    creator_user_id VARCHAR(64),
    creator VARCHAR(64),
    form_id BIGINT,
    form_name VARCHAR(128),
    form_type_id BIGINT,
    form_type_name VARCHAR(128),
    organ_id BIGINT,
    organ_name VARCHAR(128),
    app_code VARCHAR(64),
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS form_content (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    form_id BIGINT,
    form_name VARCHAR(128),
    form_type_id BIGINT,
    form_type_name VARCHAR(128),
    patient_id VARCHAR(64),
    patient_name VARCHAR(64),
    form_content MEDIUMTEXT,
    status INT NOT NULL DEFAULT 1,
    creat_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME,
    form_service_id BIGINT,
    form_value MEDIUMTEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS form_extend (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_code VARCHAR(64) NOT NULL,
    form_content_url VARCHAR(512),
    link_phone VARCHAR(32),
    form_service_id BIGINT
) DEFAULT CHARSET = utf8mb4;

-- super-admin
CREATE TABLE IF NOT EXISTS super_admin_user (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    view_id VARCHAR(64) NOT NULL UNIQUE,
    login_name VARCHAR(64) NOT NULL UNIQUE,
    password VARCHAR(255) NOT NULL,
    name VARCHAR(64),
    token VARCHAR(1024),
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS login_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    login_name VARCHAR(64),
    login_ip VARCHAR(64),
    user_agent VARCHAR(512),
    login_time DATETIME
) DEFAULT CHARSET = utf8mb4;

-- sysconfig
CREATE TABLE IF NOT EXISTS sys_config (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    `key` VARCHAR(128) NOT NULL UNIQUE,
    `value` TEXT
) DEFAULT CHARSET = utf8mb4;

-- medical
CREATE TABLE IF NOT EXISTS medical_template (
    id VARCHAR(64) PRIMARY KEY,
    hospital_id VARCHAR(64),
    dept_id VARCHAR(64),
    serv_type INT,
    title_content VARCHAR(255),
    keywords VARCHAR(128),
    input_type INT,
    title_type INT,
    title_type_content VARCHAR(2048),
    title_type_limit INT,
    is_null INT,
    is_his INT,
    is_edit INT,
    is_card INT,
    is_show INT,
    sort INT,
    background_description VARCHAR(1024),
    patient_hint VARCHAR(1024),
    remark VARCHAR(1024),
    unit_range VARCHAR(64),
    max_unit VARCHAR(64),
    min_unit VARCHAR(64),
    status INT,
    version BIGINT,
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_medical_template_hospital (hospital_id, serv_type)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS medical_template_data (
    id VARCHAR(64) PRIMARY KEY,
    serv_type INT,
    title_content VARCHAR(255),
    keywords VARCHAR(128),
    input_type INT,
    title_type INT,
    title_type_content VARCHAR(2048),
    title_type_limit INT,
    is_null INT,
    is_his INT,
    is_edit INT,
    is_card INT,
    is_show INT,
    sort INT,
    background_description VARCHAR(1024),
    patient_hint VARCHAR(1024),
    remark VARCHAR(1024),
    unit_range VARCHAR(64),
    max_unit VARCHAR(64),
    min_unit VARCHAR(64),
    status INT NOT NULL DEFAULT 1
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS medical_template_tags (
    id VARCHAR(64) PRIMARY KEY,
    hospital_id VARCHAR(64),
    dept_id INT,
    serv_type INT,
    tag_name VARCHAR(128),
    create_time DATETIME,
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS medical_template_tags_record (
    id VARCHAR(64) PRIMARY KEY,
    hospital_id VARCHAR(64),
    serv_type INT,
    dept_id INT,
    tag_name VARCHAR(128),
    template_tags_id VARCHAR(64),
    create_time DATETIME,
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS patient_dynamic_medical (
    x_id VARCHAR(64) PRIMARY KEY,
    app_code VARCHAR(64),
    hospital_id VARCHAR(64),
    patient_id VARCHAR(64),
    serv_type INT,
    dept_id VARCHAR(64),
    adm_id VARCHAR(64),
    medical_user_fills TEXT,
    medical_detail TEXT,
    description TEXT,
    tags VARCHAR(255),
    main_suit TEXT,
    primary_diagno TEXT,
    status INT NOT NULL DEFAULT 1,
    x_create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    x_update_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    KEY idx_patient_dynamic_medical_patient (patient_id),
    KEY idx_patient_dynamic_medical_adm (adm_id)
) DEFAULT CHARSET = utf8mb4;

-- feedback
CREATE TABLE IF NOT EXISTS feedback_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id BIGINT,
    user_name VARCHAR(64),
    user_phone VARCHAR(32),
    user_head_portrait VARCHAR(512),
    feedback_content TEXT,
    feedback_picture VARCHAR(2048),
    feedback_type_id BIGINT,
    feedback_type_name VARCHAR(64),
    app_code VARCHAR(64),
    is_reply TINYINT NOT NULL DEFAULT 0,
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_feedback_info_user (user_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS feedback_reply (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    feed_back_id BIGINT NOT NULL,
    reply_type TINYINT NOT NULL,
    user_id BIGINT,
    user_name VARCHAR(64),
    user_phone VARCHAR(32),
    user_head_portrait VARCHAR(512),
    content TEXT,
    picture VARCHAR(2048),
    feedback_type_id BIGINT,
    feedback_type_name VARCHAR(64),
    is_read TINYINT NOT NULL DEFAULT 0,
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_feedback_reply_feed_back (feed_back_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS feedback_type (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    ovner VARCHAR(64) NOT NULL DEFAULT '',
    type_name VARCHAR(64) NOT NULL,
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS feedback (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    content TEXT NOT NULL,
    contact VARCHAR(128),
    picture VARCHAR(2048) NOT NULL DEFAULT '',
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS app_patch_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    uuid VARCHAR(64) NOT NULL,
    version_num VARCHAR(64) NOT NULL,
    patch_num INT NOT NULL DEFAULT 0,
    patch_desc VARCHAR(1024),
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS app_version (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    platform VARCHAR(32) NOT NULL,
    platform_name VARCHAR(64),
    version_name VARCHAR(64) NOT NULL,
    version_code INT,
    is_on_line INT NOT NULL DEFAULT 0,
    is_force_update INT,
    file_size VARCHAR(32),
    md5 VARCHAR(64),
    version_address VARCHAR(512),
    version_describe TEXT,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_app_version_platform (platform)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS platform_node (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    platform VARCHAR(32) NOT NULL UNIQUE,
    platform_name VARCHAR(64) NOT NULL,
    platform_sort VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;
-- permissions
CREATE TABLE IF NOT EXISTS auth (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    parent_id BIGINT NOT NULL DEFAULT 0,
    auth_name VARCHAR(64) NOT NULL,
    auth_url VARCHAR(255),
    auth_level INT NOT NULL,
    auth_location INT NOT NULL,
    app_code VARCHAR(64),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS role (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    view_id VARCHAR(64) NOT NULL,
    role_name VARCHAR(64) NOT NULL,
    is_default INT NOT NULL DEFAULT 3,
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS role_auth (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    auth_id BIGINT NOT NULL,
    role_id BIGINT NOT NULL,
    binding INT NOT NULL DEFAULT 0,
    status INT NOT NULL DEFAULT 1,
    KEY idx_role_auth_role (role_id)
) DEFAULT CHARSET = utf8mb4;
CREATE TABLE IF NOT EXISTS user_role (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64) NOT NULL,
    role_id BIGINT NOT NULL,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    KEY idx_user_role_user (user_id),
    KEY idx_user_role_role (role_id)
) DEFAULT CHARSET = utf8mb4;

-- popup
CREATE TABLE IF NOT EXISTS popup (
    id INT AUTO_INCREMENT PRIMARY KEY,
    popup_type INT NOT NULL,
    popup_name VARCHAR(128) NOT NULL,
    hospital_id VARCHAR(64) NOT NULL,
    hospital_name VARCHAR(128),
    popup_position_code VARCHAR(64) NOT NULL,
    popup_position_name VARCHAR(128),
    popup_start_time DATETIME NOT NULL,
    popup_end_time DATETIME NOT NULL,
    is_redirect INT,
    redirect_type INT,
    redirect_app_id VARCHAR(64),
    redirect_link VARCHAR(512),
    popup_content TEXT,
    KEY idx_popup_page (hospital_id, popup_position_code)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS popup_manage (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(128) NOT NULL,
    content TEXT,
    push_type INT NOT NULL,
    push_platform VARCHAR(512) NOT NULL,
    push_start_time DATETIME NOT NULL,
    push_end_time DATETIME NOT NULL,
    status INT NOT NULL,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS service_label (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64) NOT NULL,
    status INT NOT NULL DEFAULT 1,
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_service_label_name (name)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS operation_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    req_url VARCHAR(255),
    req_params TEXT,
    operation_name VARCHAR(512),
    app_code VARCHAR(64),
    channel_source VARCHAR(64),
    operator_id VARCHAR(64),
    operator_name VARCHAR(64),
    create_time DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
    KEY idx_operation_log_time (create_time)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS operation_log_mapping (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    req_url VARCHAR(255) NOT NULL UNIQUE,
    operation_name VARCHAR(512) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- homepage
CREATE TABLE IF NOT EXISTS sys_home_page (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_name VARCHAR(128),
    app_code VARCHAR(64),
    organ_id BIGINT,
    platform_type VARCHAR(8) NOT NULL DEFAULT '1',
    content LONGTEXT,
    remark VARCHAR(1000),
    status INT NOT NULL DEFAULT 0,
    type INT NOT NULL DEFAULT 1,
    sync_time DATETIME,
    KEY idx_home_page_organ (app_code, organ_id, platform_type)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_home_custom_page (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    template_name VARCHAR(128),
    app_code VARCHAR(64),
    organ_id BIGINT,
    platform_type VARCHAR(8) NOT NULL DEFAULT '1',
    content LONGTEXT,
    remark VARCHAR(1000),
    status INT NOT NULL DEFAULT 0,
    type INT NOT NULL DEFAULT 1,
    sync_time DATETIME,
    KEY idx_home_custom_page_organ (app_code, organ_id, platform_type)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_page_path (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    organ_id BIGINT,
    page_title VARCHAR(128),
    page_path VARCHAR(512),
    page_type INT NOT NULL DEFAULT 0,
    KEY idx_page_path_organ (organ_id, page_title)
) DEFAULT CHARSET = utf8mb4;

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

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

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

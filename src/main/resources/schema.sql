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

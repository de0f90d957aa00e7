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

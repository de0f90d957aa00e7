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
